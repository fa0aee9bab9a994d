/*
 * Feeds an adapter-view list of EasyBean rows, each showing a name, a content text and an expiry
 * line. getView lets the superclass build or reuse the row, then binds the item for that position
 * through the holder stored as the view's tag. The expiry text is the item's yyyyMMdd time reshown
 * as MM-dd, followed by a suffix.
 */
package com.elneza.reader.lemengreader.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.EasyAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.EasyBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RechargeListAdapter extends EasyAdapter<EasyBean> {
    @Override
    protected IViewHolder<EasyBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The cast expects the row view's tag to hold this adapter's ViewHolder; any other tag
        // throws ClassCastException.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.bindData(getItem(position), position);
        return view;
    }

    public class ViewHolder extends ViewHolderImpl<EasyBean> {
        @BindView(R.id.tv_first)
        TextView tvFirst;
        @BindView(R.id.tv_first_number)
        TextView tvFirstNumber;
        @BindView(R.id.tv_coupons)
        TextView tvCoupons;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(EasyBean data, int pos) {
            tvFirst.setText(data.getName());
            tvCoupons.setText(data.getContent());
            tvFirstNumber.setText(formatExpireDate(data.getTime(), pos) + "号过期");
        }

        private String formatExpireDate(String date, int seven) {
            String pattern = "yyyyMMdd";
            DateFormat df = new SimpleDateFormat(pattern);
            DateFormat mm = new SimpleDateFormat("MM-dd");
            Date dt = new Date();
            // If the text cannot be parsed, dt keeps the current time, so the row shows today's
            // month and day.
            try {
                dt = df.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dt);
            rightNow.add(Calendar.DATE, seven);
            // Formats dt with the MM-dd pattern, so the year in the input is dropped from the
            // shown text.
            return mm.format(dt);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_record;
        }
    }
}
