/*
 * Lists coin records, one row per DataChildBean, showing its description, a signed amount and its
 * time. The flow type given to the constructor fixes the sign for every row of this adapter.
 */
package com.elneza.reader.lemengreader.adapter;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.CoinIncomeEntity;
import com.elneza.reader.lemengreader.utils.DateUtils;

public class IncomeAdapter extends BaseListAdapter<CoinIncomeEntity.DataBean.DataChildBean> {
    /**
     * A value of 1 marks the rows with a plus sign; any other value gives them a minus sign.
     */
    private int flowType;

    public IncomeAdapter(int flowType) {
        this.flowType = flowType;
    }

    @Override
    protected IViewHolder createViewHolder(int viewType) {
        return new ViewHolder();
    }

    class ViewHolder extends ViewHolderImpl<CoinIncomeEntity.DataBean.DataChildBean> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_coin)
        TextView tvCoin;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_income;
        }

        @Override
        public void bindData(CoinIncomeEntity.DataBean.DataChildBean model, int position) {
            tvName.setText(model.detailDesc);
            // A coinAmount of 50 shows as "+50" when flowType is 1 and as "-50" otherwise. The
            // sign comes from the adapter, not from the amount.
            if (flowType == 1) {
                tvCoin.setText("+" + model.coinAmount);
            } else {
                tvCoin.setText("-" + model.coinAmount);
            }
            // createTime is passed straight to DateUtils.formatMillis for display.
            tvTime.setText(DateUtils.formatMillis(model.createTime));
        }
    }
}
