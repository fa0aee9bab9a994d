/*
 * Shows gift messages in a list that appears to repeat endlessly. getItemCount reports
 * Integer.MAX_VALUE whenever there is data, and onBindViewHolder maps each position back into
 * mData by remainder. Each row inflates item_text and colors two ranges of the message: the nick
 * at its start and the book name that begins one character after it.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.GiftMsgEntity;

public class HandPickMessageAdapter extends BaseListAdapter<GiftMsgEntity.DataChildBean>{
    @Override
    protected IViewHolder<GiftMsgEntity.DataChildBean> createViewHolder(int viewType) {
        return new HandPickMessageAdapter.ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The remainder keeps the index in range; with 3 entries, position 7 binds entry 1. An
        // empty list reports a count of 0, so no binding with a zero divisor is requested through
        // the count.
        super.onBindViewHolder(holder, position%mData.size());
    }

    @Override
    public int getItemCount() {
        // endless loop over the data; nothing to show when it is empty
        return mData.size() == 0 ? 0 : Integer.MAX_VALUE;
    }


    public class ViewHolder extends ViewHolderImpl<GiftMsgEntity.DataChildBean> {

        @BindView(R.id.tv_easy)
        TextView tvEasy;

        @Override
        protected int getLayoutId() {
            return R.layout.item_text;
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this,getItemView());
        }

        @Override
        public void bindData(GiftMsgEntity.DataChildBean value, int pos) {
            int color1 = R.color.newtag;
            // The spans assume the message starts with the nick and that the book name begins one
            // character after it; for nick "Li" and book "Moon", 0 to 2 and 3 to 7 are colored.
            int nickLength = value.getNick().length();
            int bookNameLength = value.getBookName().length();
            SpannableString spannableString = new SpannableString(value.getMessage());
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), color1)), 0, nickLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), color1)), nickLength+1, nickLength+1+bookNameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvEasy.setText(spannableString);
        }
    }
}
