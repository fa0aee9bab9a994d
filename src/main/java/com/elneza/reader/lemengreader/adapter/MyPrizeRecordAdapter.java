/*
 * Lists prize records, one row each, showing the formatted time the prize was recorded and its
 * description. The base adapter creates a holder per row; its initViews attaches the two TextViews
 * and its bindData fills them. A click runs the base handling and then redraws every row.
 */
package com.elneza.reader.lemengreader.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.MyPrizeRecordEntity;
import com.elneza.reader.lemengreader.utils.DateUtils;

public class MyPrizeRecordAdapter extends BaseListAdapter<MyPrizeRecordEntity.RecordListBean> {

    @Override
    protected IViewHolder<MyPrizeRecordEntity.RecordListBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        notifyDataSetChanged();
    }

    public class ViewHolder extends ViewHolderImpl<MyPrizeRecordEntity.RecordListBean> {

        @BindView(R.id.tv_my_prize_time)
        TextView mMyPrizeTimeTv;
        @BindView(R.id.tv_my_prize_des)
        TextView mMyPrizeDes;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());

        }

        @Override
        public void bindData(MyPrizeRecordEntity.RecordListBean text, int position) {
            // A null record leaves both texts as the reused row last had them.
            if (text != null) {
                // getTimestamp is passed to DateUtils.formatMillis as is, so it is treated as
                // milliseconds.
                mMyPrizeTimeTv.setText(DateUtils.formatMillis(text.getTimestamp()));//转化为正常格式
                mMyPrizeDes.setText(text.getDesc());//显示什么样的福利描述
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_my_prize_record;
        }
    }


}
