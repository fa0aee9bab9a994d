/*
 * Shows chapter titles as plain strings, marking the row at currentPosition with the word colour
 * and a visible icon while the other rows are greyed and their icon hidden.
 */
package com.elneza.reader.lemengreader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;

public class ChapterListAdapter extends BaseListAdapter<String> {

    private int currentPosition;

    @Override
    protected IViewHolder<String> createViewHolder(int viewType) {

        return new ViewHolder();
    }

    public void setCurrentPosition(int currentPosition) {
        // This only stores the value; rows already on screen keep their old marking until the
        // caller refreshes the list.
        this.currentPosition = currentPosition;
    }

    public class ViewHolder extends ViewHolderImpl<String> {

        @BindView(R.id.tv_chapter_list)
        TextView tvChapterList;
        @BindView(R.id.iv_chapter_list)
        ImageView ivChapterList;

        @Override
        protected int getLayoutId() {
            return R.layout.chapter_list_item;
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(String data, int position) {
            // A null or empty title leaves the row's views untouched, so a recycled row can still
            // show its previous title and marking.
            if (data == null || data.length() <= 0) {
                return;
            }
            if (tvChapterList != null) {
                if (ivChapterList != null) {
                    // currentPosition defaults to 0, so without a call to setCurrentPosition the
                    // first chapter is marked.
                    if (currentPosition == position) {
                        tvChapterList.setTextColor(getContext().getResources().getColor(R.color.wordcolor));
                        ivChapterList.setVisibility(View.VISIBLE);
                    } else {
                        tvChapterList.setTextColor(getContext().getResources().getColor(R.color.seek_bar_night));
                        ivChapterList.setVisibility(View.GONE);
                    }
                }
                tvChapterList.setText(data);
            }

        }
    }
}
