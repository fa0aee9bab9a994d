/*
 * Shows a grid of gift items with one selected cell, each cell showing its gift and price. Each
 * cell also gets extra top and bottom margins when it sits at the start or end of the list.
 * Clicking a cell stores its position and redraws the whole list, so only that cell shows the
 * selected background. giftType chooses both the price unit text and the selection drawable.
 * spanCount, given in the constructor, is the column count the margin rules assume.
 */
package com.elneza.reader.lemengreader.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.GiftEntity;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.ImageUtils;

/**
 * 打赏礼物
 */
public class RewardAdapter extends BaseListAdapter<GiftEntity.DataBean.DataChildBean> {

    /**
     * Starts at 0, so before any click getSelectedItem returns the first gift. It is not reset
     * when the data changes, so the old value reaches getItem as is.
     */
    private int selectedPosition = 0;
    private int spanCount;
    /**
     * 1 picks the voucher unit and the flower selection background; any other value picks the coin
     * unit and the reward background.
     */
    private int giftType;

    public RewardAdapter(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    protected IViewHolder createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    protected void onItemClick(View v, int position) {
        selectedPosition = position;
        // Every row is redrawn, because both the old and the new selected cell must change
        // background.
        notifyDataSetChanged();
    }

    /**
     * This does not refresh the list, so a change shows only on the next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public GiftEntity.DataBean.DataChildBean getSelectedItem(){
        // With no items there is nothing to select, so null is returned instead of reading
        // position 0.
        if(getItemCount() == 0){
            return null;
        }
        return getItem(selectedPosition);
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    class ViewHolder extends ViewHolderImpl<GiftEntity.DataBean.DataChildBean>{
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_coin_origin)
        TextView tvCoinOrigin;
        @BindView(R.id.tv_coin)
        TextView tvCoin;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(GiftEntity.DataBean.DataChildBean bean, int position) {
            ImageUtils.loadImage(getContext(),bean.giftImg,ivImg);
            tvName.setText(bean.giftName);

            String unit;
            if(giftType == 1){
                unit = getContext().getString(R.string.voucher);
            }else {
                unit = getContext().getString(R.string.coin);
            }

            // A differing cost means a reduced price. For example, value 100 and cost 80 show a
            // struck-out "100" plus the unit beside a red, left-aligned "80". Equal values hide
            // the original price and centre the single price in grey.
            if(bean.giftValue != bean.giftCost){
                tvCoinOrigin.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's flags, so anti-aliasing is set again together with
                // the strike-through.
                tvCoinOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中间横线
                tvCoinOrigin.setText(bean.giftValue+unit);

                tvCoin.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                tvCoin.setTextColor(getContext().getResources().getColor(R.color.red_packet_text_color));
                tvCoin.setText(bean.giftCost+unit);
            }else {
                tvCoinOrigin.setVisibility(View.GONE);
                tvCoin.setGravity(Gravity.CENTER);
                tvCoin.setTextColor(Color.parseColor("#333333"));
                tvCoin.setText(bean.giftValue+unit);
            }

            //设置选中item背景
            if(selectedPosition == position){
                if(giftType == 1){
                    llItem.setBackgroundResource(R.drawable.shape_flower_item_select_bg);
                }else {
                    llItem.setBackgroundResource(R.drawable.shape_reward_item_select_bg);
                }

            }else {
                // 0 clears the background, so a recycled cell that was once selected loses its
                // highlight.
                llItem.setBackgroundResource(0);
            }

            //设置与顶部底部距离
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llItem.getLayoutParams();
            // Positions below spanCount make up the first grid row; with spanCount 4, positions 0
            // to 3 get the 54dp top gap.
            if(position < spanCount){
                layoutParams.topMargin = DensityUtil.dp2px(54f);
            }else {
                layoutParams.topMargin = 0;
            }

            // Items among the last spanCount positions get the 100dp bottom gap. With 10 items and
            // spanCount 4, 10 - position <= 4 holds for positions 6 to 9.
            if(getItemCount()-position <= spanCount){
                layoutParams.bottomMargin = DensityUtil.dp2px(100f);
            }else {
                layoutParams.bottomMargin = 0;
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_reward;
        }
    }
}
