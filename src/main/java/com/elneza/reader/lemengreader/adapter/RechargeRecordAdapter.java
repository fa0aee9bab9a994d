/*
 * Shows recharge records as list rows. The base list adapter asks createViewHolder for a holder,
 * the holder inflates its row layout and binds its views in initViews, and bindData fills them
 * from one record. The styled views get their text, colour and size set on every bind, so a
 * recycled row does not carry over another record's styling.
 */
package com.elneza.reader.lemengreader.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.RecordListBean;
import com.elneza.reader.lemengreader.utils.DateUtils;

/**
 * 充值记录适配器
 */

public class RechargeRecordAdapter extends BaseListAdapter<RecordListBean> {
    @Override
    protected IViewHolder<RecordListBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();

    }

    public class ViewHolder extends ViewHolderImpl<RecordListBean> {

        @BindView(R.id.tv_give)
        TextView tvGive;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.tv_buy_number)
        TextView tvBuyNumber;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_other_desc)
        TextView tvOtherDesc;


        @Override
        protected int getLayoutId() {
            return R.layout.item_recharge_record;
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(RecordListBean bean, int position) {
            // getPayType must not be null, since a switch on a null String throws
            // NullPointerException. An unrecognised value leaves the label empty, so the line then
            // starts with a space before the time.
            String pay = "";
            switch (bean.getPayType()){
                case "ali":
                    pay="支付宝";
                    break;
                case "wx":
                    pay="微信";
                    break;
                case "qq":
                    pay="qq钱包";
                    break;
                case "hw":
                    pay="华为";
                    break;
            }

            tvGive.setText(pay+" "+ DateUtils.formatUnixSeconds(bean.getTimestamp()));
            tvGive.setTextColor(getContext().getResources().getColor(R.color.back));
            tvGive.setTextSize(12f);
            // Cost is held in hundredths and divided as a double, so 1990 becomes 19.9 and shows
            // as ￥19.9元. A whole amount such as 1000 gives 10.0.
            double pri=(double)bean.getCost()/100;
            tvBuy.setText(String.format("￥%s元",pri));
            tvBuy.setTextColor(getContext().getResources().getColor(R.color.wordcolor));
            tvBuy.setTextSize(20f);
            // The date view is always hidden, because the timestamp is already shown after the pay
            // label in tvGive.
            tvDate.setVisibility(View.GONE);
            tvBuyNumber.setText(bean.getDesc());
            tvBuyNumber.setTextColor(getContext().getResources().getColor(R.color.newtag));
            tvBuyNumber.setTextSize(19f);
            tvBuyNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvOtherDesc.setText(bean.getExDesc());
        }
    }
}
