/*
 * Lists DetailListBean records, each showing a date and an inner ListView of its coupons. bindData
 * hides any record that has no coupon list. Otherwise it shows the date and calls setupCouponList.
 * That method gives the inner list a fresh RechargeListAdapter and measures every coupon row. It
 * then sets the ListView's height to the sum of the rows plus dividers, so the inner list is laid
 * out at full height inside the outer list.
 */
package com.elneza.reader.lemengreader.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.DetailListBean;
import com.elneza.reader.lemengreader.bean.EasyBean;
import com.elneza.reader.lemengreader.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BookCouponsAdapter extends BaseListAdapter<DetailListBean> {

    @Override
    protected IViewHolder<DetailListBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    /**
     * Only passes through to the base count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public class ViewHolder extends ViewHolderImpl<DetailListBean> {
        @BindView(R.id.lv_recharge_more)
        ListView lvRechargeMore;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.rl_record)
        RelativeLayout rlRecord;

        /**
         * After each bind this refers to the record's own coupon list, which setupCouponList hands
         * to the inner adapter.
         */
        private List<EasyBean> coupons;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
            coupons = new ArrayList<>();
        }

        @Override
        public void bindData(DetailListBean data, int position) {
            // Without a coupon list the whole record is hidden. A reused row that was hidden is
            // made visible again when it shows a record with coupons.
            if (data.getCouponList() != null) {
                rlRecord.setVisibility(View.VISIBLE);
                coupons = data.getCouponList();
                tvDate.setText(DateUtils.formatUnixSeconds(data.getTimestamp()));
                setupCouponList();
            } else {
                rlRecord.setVisibility(View.GONE);
            }
        }

        /**
         * 设置券列表，并按内容计算列表高度
         */
        private void setupCouponList() {
            // A new inner adapter is made on every bind, so no state carries over from the row's
            // previous record.
            RechargeListAdapter rechargeListAdapter = new RechargeListAdapter();
            lvRechargeMore.setAdapter(rechargeListAdapter);
            rechargeListAdapter.refreshItems(coupons);
            int totalHeight = 0;

            // Each row is built with no recycled view and measured with measure(0, 0), that is
            // unspecified width and height, so each row reports its natural height.
            for (int i = 0; i < rechargeListAdapter.getCount(); i++) {
                View listItem = rechargeListAdapter.getView(i, null, lvRechargeMore);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = lvRechargeMore.getLayoutParams();
            // Worked example: three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px,
            // since dividers sit only between rows.
            params.height = totalHeight + (lvRechargeMore.getDividerHeight() * (rechargeListAdapter.getCount() - 1));
            lvRechargeMore.setLayoutParams(params);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_book_token;
        }
    }
}
