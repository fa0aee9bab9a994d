/*
 * Shows one invite record per row: the invited user's name and avatar, whether the book-coupon
 * reward has been claimed, and the invite date. BaseListAdapter asks createViewHolder for a holder
 * per row. The holder's initViews attaches its views once, and bindData then fills them from each
 * record.
 */
package com.elneza.reader.lemengreader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.InviteFriendRecordEntity;
import com.elneza.reader.lemengreader.utils.DateUtils;

public class InviteRecordAdapter extends BaseListAdapter<InviteFriendRecordEntity.DataBean.UserListBean> {
    @Override
    protected IViewHolder<InviteFriendRecordEntity.DataBean.UserListBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    /**
     * Returns the base adapter's count unchanged, so this override alters no behaviour.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Row holder. Views are reused between rows: the name, status and date are set for every row,
     * while an empty avatar URL clears the image the row showed before.
     */
    public class ViewHolder extends ViewHolderImpl<InviteFriendRecordEntity.DataBean.UserListBean> {

        @BindView(R.id.tv_invite_name)
        TextView tvNickName;//用户名
        @BindView(R.id.tv_invite_detail)
        TextView tvCouponDetail;//提示信息
        @BindView(R.id.tv_invite_date)
        TextView tvInviteDate;//日期
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        /**
         * Last values read from a record. They are kept on the holder but only used inside
         * bindData.
         */
        String nickName;
        String avatarUrl;
        int status;
        String couponText;
        long time;


        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(InviteFriendRecordEntity.DataBean.UserListBean entity, int position) {
            // A null record leaves the row showing whatever the reused views held before.
            if (entity != null) {
                nickName = entity.getName();
                // An empty name empties the label too.
                tvNickName.setText(nickName);
                avatarUrl = entity.getHeader();
                // Only a non-empty URL goes to Glide. Exceptions and OutOfMemoryError raised while
                // starting the load are caught and printed rather than thrown out of bindData.
                if (avatarUrl != null && avatarUrl.length() > 0) {
                    try {
                        Glide.with(getContext()).load(avatarUrl).into(ivIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                } else {
                    ivIcon.setImageDrawable(null);
                }

                status = entity.getStatus();//1：已领取，其他：待领取
                // Status 1 shows the claimed coupon value; for example, a coupon of 50 gives
                // 已领取：50书券. Any other status, including 0, shows the pending text.
                if (status==1){
                    couponText = String.format("已领取：%s书券", entity.getCoupon());
                    tvCouponDetail.setText(couponText);
                }else {
                    tvCouponDetail.setText("书券待领取");
                }

                time = entity.getTime();
                // A time of zero or below empties the date label.
                tvInviteDate.setText(time > 0 ? DateUtils.formatMillis(time) : "");
            }

        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_invite_record;
        }
    }


}
