/*
 * Shows consumption records as list rows. BaseListAdapter gets a ViewHolder from createViewHolder;
 * the holder inflates item_recharge_record, binds its views through ButterKnife in initViews and
 * fills them from a ConsumeListBean in bindData. Each row shows the book title in bold, the
 * chapter title, the cost in coins, coupons or both, and the record time.
 */
package com.elneza.reader.lemengreader.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.ConsumeListBean;
import com.elneza.reader.lemengreader.utils.DateUtils;

public class ConsumeRecordAdapter extends BaseListAdapter<ConsumeListBean> {

    @Override
    protected IViewHolder<ConsumeListBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ViewHolder extends ViewHolderImpl<ConsumeListBean> {

        @BindView(R.id.tv_give)
        TextView tvGive;

        @BindView(R.id.tv_buy)
        TextView tvBuy;

        @BindView(R.id.tv_buy_number)
        TextView tvBuyNumber;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @Override
        protected int getLayoutId() {
            return R.layout.item_recharge_record;
        }

        @Override
        public void initViews() {
            // The annotated fields stay null until this bind runs, and bindData writes to all four
            // of them.
            ButterKnife.bind(this,getItemView());
        }

        @Override
        public void bindData(ConsumeListBean value, int pos) {
            tvGive.setText(value.getBookTitle());
            tvGive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvBuy.setText(value.getChapterTitle());
            tvBuy.setTextColor(getContext().getResources().getColor(R.color.updatalist));

            // The cost text depends on which amounts are nonzero: coupon 5 with coin 0 gives
            // "5书券", coin 3 with coupon 0 gives "3书币", and both nonzero gives "3书币 + 5书券".
            if (value.getCoinCost() == 0 && value.getCouponCost() != 0) {
                tvBuyNumber.setText(String.format("%s书券", value.getCouponCost()));
            } else if (value.getCoinCost() != 0 && value.getCouponCost() == 0) {
                tvBuyNumber.setText(String.format("%s书币", value.getCoinCost()));
            } else if (value.getCoinCost() != 0 && value.getCouponCost() != 0) {
                tvBuyNumber.setText(String.format("%s书币 + %s书券", value.getCoinCost(),
                        value.getCouponCost()));
            } else {
                // When both amounts are zero the combined form is shown as well, giving "0书币 +
                // 0书券".
                tvBuyNumber.setText(String.format("%s书币 + %s书券", value.getCoinCost(),
                        value.getCouponCost()));
            }

            tvBuyNumber.setTextColor(getContext().getResources().getColor(R.color.updatalist));
            // The timestamp is passed to DateUtils.formatUnixSeconds, so it is read as seconds
            // rather than milliseconds.
            tvDate.setText(DateUtils.formatUnixSeconds(value.getTimestamp()));
        }
    }
}
