/*
 * Lists books with a cover, title, keyword line and author. Each ViewHolder inflates
 * item_handpick_center, binds its four views through ButterKnife in initViews, and fills them from
 * a BookItemBean in bindData, loading the cover through ImageUtils.
 */
package com.elneza.reader.lemengreader.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.utils.ImageUtils;

public class HandpickCenterAdapter extends BaseListAdapter<BookItemBean>{

    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new HandpickCenterAdapter.ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<BookItemBean>{
        @BindView(R.id.iv_cover)
        ImageView mCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_author)
        TextView tvAuthor;


        @Override
        protected int getLayoutId() {
            return R.layout.item_handpick_center;
        }

        @Override
        public void initViews() {
            // The four annotated fields stay null until this bind runs, and bindData writes to
            // every one of them.
            ButterKnife.bind(this,getItemView());
        }

        @Override
        public void bindData(BookItemBean value, int pos) {

            ImageUtils.loadImage(getContext(), value.getCover(), mCover);
            tvTitle.setText(value.getTitle());
            // The content view is filled from the keyword field of the bean.
            tvContent.setText(value.getKeyword());
            tvAuthor.setText(value.getAuthor());
        }
    }
}
