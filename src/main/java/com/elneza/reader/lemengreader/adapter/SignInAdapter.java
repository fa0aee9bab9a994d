/*
 * Fills a weekly sign-in strip, one cell per SignListBean, labelled Monday to Sunday by position,
 * and lets the user make up missed days. Each cell is styled as signed, make-up or today, using
 * the adapter-wide isToday flag: position 0 clears it and today's cell sets it, so cells bound
 * after today in the same pass skip the signed and make-up styling. Tapping a make-up label either
 * calls the sign service's supplement endpoint, when the item has make-up cards, or shows a
 * NewSignInDialog. A successful supplement greys the cell and shows a NewSignInSecondDialog with
 * the coupon, weed and the date. setDismiss asks the next bound cell to close its dialog.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.SignEntity;
import com.elneza.reader.lemengreader.bean.SignListBean;
import com.elneza.reader.lemengreader.dialog.NewSignInDialog;
import com.elneza.reader.lemengreader.dialog.NewSignInSecondDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SignInAdapter extends BaseListAdapter<SignListBean> {

    /**
     * Once any bound item reports it is today, this stays true until the first cell is bound
     * again, so cells bound after it skip the signed or make-up styling branch.
     */
    private boolean isToday = false;
    /**
     * Passed unchanged to the make-up reward dialog together with the coupon and date; empty until
     * setWeed is called.
     */
    private String weed = "";
    /**
     * One-shot request: the next onBindViewHolder call with payloads closes that holder's dialog
     * and resets this to false.
     */
    private boolean dismiss = false;

    /**
     * Does not rebind; the flag is also overwritten during binding, at position 0 and at today's
     * cell.
     */
    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public void setWeed(String weed) {
        this.weed = weed;
    }

    public void setDismiss(boolean dismiss) {
        this.dismiss = dismiss;
        // The rebind is what delivers the dismiss request to a holder; see onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    protected IViewHolder<SignListBean> createViewHolder(int viewType) {
        //此处创建ViewHolder
        return new ViewHolder();
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow positions rather than items.
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The cast holds because createViewHolder returns only the inner ViewHolder.
        SignInAdapter.ViewHolder viewHolder = (SignInAdapter.ViewHolder) ((BaseViewHolder) holder).viewHolder;
        // Only the first holder bound after setDismiss(true) runs dismissDialog; clearing the flag
        // stops the rest of the rebinds from repeating it.
        if (dismiss) {
            viewHolder.dismissDialog();
            dismiss = false;
        }
    }

    public class ViewHolder extends ViewHolderImpl<SignListBean> {
        @BindView(R.id.tv_give_voucher)
        TextView tvGiveVoucher;
        @BindView(R.id.tv_voucher)
        TextView tvVoucher;
        @BindView(R.id.tv_week_sign_in)
        TextView tvWeekSignIn;

        @BindView(R.id.lin_voucher)
        LinearLayout linVoucher;
        /**
         * Dialog opened from this cell when no make-up card is left; a later tap replaces the
         * reference, and dismissDialog closes the current one.
         */
        NewSignInDialog signDialog;


        /**
         * Indexed by adapter position, so positions must run from 0 to 6, Monday at 0.
         */
        private final String[] weeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        private final String have_sign = "已签";

        public void dismissDialog() {
            if (signDialog != null) {
                signDialog.dismiss();
            }
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
            //实现布局文件中各个控件的初始化

        }

        @Override
        public void bindData(SignListBean entity, int position) {
            //实现具体的赋值操作
            tvWeekSignIn.setText(weeks[position]);
            // Position 0 starts a new pass over the week, so the flag left by the previous pass is
            // cleared before this cell is styled.
            if (position == 0) {
                isToday = false;
            }

            tvGiveVoucher.setText(String.format("%s", entity.getCoupon()));

            // The last cell, Sunday, replaces the coupon count with a present icon that opens the
            // lottery page, and hides the voucher label.
            if (position == 6) {
                tvGiveVoucher.setText("");
                tvGiveVoucher.setBackgroundResource(R.drawable.ic_present);
                tvGiveVoucher.setOnClickListener(v -> openURLPresent());
                tvVoucher.setVisibility(View.GONE);
            }
            // Relies on cells being bound in position order. Example: if Wednesday (position 2) is
            // today, the flag is set while binding position 2, so positions 3 to 6 are never
            // styled as signed or make-up.
            if (!isToday) {
                if (entity.isSigned()) {
                    tvWeekSignIn.setText(have_sign);
                    tvWeekSignIn.setTextColor(getContext().getResources().getColor(R.color.bookisread));
                    tvGiveVoucher.setTextColor(getContext().getResources().getColor(R.color.bookisread));
                    tvVoucher.setTextColor(getContext().getResources().getColor(R.color.bookisread));
                    linVoucher.setBackgroundResource(R.drawable.bg_sign_grey_circle);
                } else if (!entity.isToday()) {
                    tvWeekSignIn.setText("补签");
                    tvWeekSignIn.setTextColor(getContext().getResources().getColor(R.color.newtag));
                    tvWeekSignIn.setOnClickListener(v -> {
                        // With at least one make-up card the server is asked to sign that date;
                        // with none, a NewSignInDialog of type 3 is shown instead.
                        if (entity.getSupCard() > 0) {
                            supplySign(entity.getDate());
                        } else {
                            signDialog = new NewSignInDialog(getContext(), 3);
                            signDialog.show();
                        }
                    });
                }
            }

            // Runs after the branch above, so today's cell always ends up labelled today or
            // signed, and setting the flag here makes the later cells skip that branch.
            if (entity.isToday()) {
                isToday = true;
                tvWeekSignIn.setText("今天");
                tvWeekSignIn.setTextColor(getContext().getResources().getColor(R.color.newtag));
                if (entity.isSigned()) {
                    tvWeekSignIn.setText(have_sign);
                    tvWeekSignIn.setTextColor(getContext().getResources().getColor(R.color.bookisread));
                    tvGiveVoucher.setTextColor(getContext().getResources().getColor(R.color.bookisread));
                    tvVoucher.setTextColor(getContext().getResources().getColor(R.color.bookisread));
                    linVoucher.setBackgroundResource(R.drawable.bg_sign_grey_circle);
                }
            }
        }

        /**
         * 跳转至抽奖页面
         */
        private void openURLPresent() {
            // Appends the current user's uid to the lottery page address and opens it through
            // JumpUtils with code 51.
            JumpUtils.openByCode(getContext(), 51, "http://app.example/lottery.html?uid=" + SystemUtils.getUserUid(), "抽奖");
        }

        /**
         * 补签
         */
        private void supplySign(final String date) {
            // observeOn sits before map, so the mapping and the subscriber run on the main thread
            // while subscribeOn puts the request on an io thread; that is why handleEntity can
            // restyle the cell directly.
            RetrofitHelper.getSignService().signSupplement(date)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new RetrofitHelper.HttpResultFunc<SignEntity>())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<SignEntity>(getContext(), getContext().getClass().getSimpleName(), false) {
                        @Override
                        public void onSuccess(SignEntity t) {
                            handleEntity(t);
                        }

                        public void handleEntity(SignEntity entity) {
                            // The base onSuccess is called explicitly here because the overridden
                            // onSuccess only forwards to this method.
                            super.onSuccess(entity);
                            // Bus code "0" means the date was signed: the cell is greyed like a
                            // signed day and the reward dialog opens. Any other code shows the
                            // server's message as a toast.
                            if (entity != null && "0".equals(entity.getBusCode())) {
                                tvWeekSignIn.setText(have_sign);
                                tvWeekSignIn.setTextColor(ViewHolder.this.getContext().getResources().getColor(R.color.bookisread));
                                tvGiveVoucher.setTextColor(ViewHolder.this.getContext().getResources().getColor(R.color.bookisread));
                                tvVoucher.setTextColor(ViewHolder.this.getContext().getResources().getColor(R.color.bookisread));
                                linVoucher.setBackgroundResource(R.drawable.bg_sign_grey_circle);
                                NewSignInSecondDialog signDialog = new NewSignInSecondDialog(ViewHolder.this.getContext());
                                signDialog.setCouponData(entity.getCoupon(), weed, date);
                                signDialog.show();
                            } else {
                                ToastUtil.showToast(entity.getBusMsg());
                            }
                        }
                    });
        }

        @Override
        protected int getLayoutId() {
            //返回布局ID
            return R.layout.item_sign_in;
        }
    }
}
