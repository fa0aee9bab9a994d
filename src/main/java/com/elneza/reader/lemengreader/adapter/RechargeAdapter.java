/*
 * Shows recharge options as a single-choice list. selectedPosition starts at 0, so the first
 * option is marked until a tap or setSelectedPosition changes it. bindData paints each row in the
 * unselected style, then onBindViewHolder repaints the matching row with the selected backgrounds.
 * A tap stores the new position and redraws all rows.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.RechargeTypeEntity;
import com.elneza.reader.lemengreader.utils.StringUtils;

public class RechargeAdapter extends BaseListAdapter<RechargeTypeEntity.GoodsListBean> {

    private int selectedPosition = 0;

    @Override
    protected IViewHolder<RechargeTypeEntity.GoodsListBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder itemHolder = (ViewHolder) ((BaseViewHolder) holder).viewHolder;
        if (selectedPosition == position) {
            itemHolder.showSelected();
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Requests no redraw, so it suits setting the choice before the data is shown; later changes
     * appear on the next bind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public class ViewHolder extends ViewHolderImpl<RechargeTypeEntity.GoodsListBean> {

        @BindView(R.id.iv_hot_label)
        ImageView mHotLabelImg;
        @BindView(R.id.tv_recharge_money)
        TextView mRechargeMoney;
        @BindView(R.id.tv_more_give)
        TextView tvMoreGive;
        @BindView(R.id.tv_recharge_des)
        TextView mRechargeDesTv;
        @BindView(R.id.rl_check)
        RelativeLayout mItemView;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(RechargeTypeEntity.GoodsListBean data, int pos) {
            // The label is hidden only when both flags are 0; any other value keeps it visible.
            if (data.getIsHot() == 0 && data.getIsRecom() == 0) {
                mHotLabelImg.setVisibility(View.GONE);
            } else {
                mHotLabelImg.setVisibility(View.VISIBLE);
            }
            if (data.getIsHot() == 1) {
                mHotLabelImg.setImageResource(R.drawable.ic_hot_sell);
            }
            // Checked after the hot flag, so an option with both flags at 1 shows the recommend
            // image.
            if (data.getIsRecom() == 1) {
                mHotLabelImg.setImageResource(R.drawable.ic_recommand);
            }

            mRechargeMoney.setText(data.getGname());
            mRechargeDesTv.setText(data.getDesc());
            // A blank extra-info text hides that line instead of showing it empty.
            if (StringUtils.isBlank(data.getExtraInfo())) {
                tvMoreGive.setVisibility(View.GONE);
            } else {
                tvMoreGive.setVisibility(View.VISIBLE);
                tvMoreGive.setText(data.getExtraInfo());
            }
            // Reset on every bind so a recycled row that was selected goes back to the plain
            // style; showSelected then overrides it for the chosen row.
            mItemView.setBackgroundResource(R.drawable.tv_gray_style);
            tvMoreGive.setBackgroundResource(R.drawable.tv_pink_style);
        }

        public void showSelected() {
            mItemView.setBackgroundResource(R.drawable.tv_red_pink_style);
            tvMoreGive.setBackgroundResource(R.drawable.tv_all_pink_style);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_recharge;
        }
    }
}
