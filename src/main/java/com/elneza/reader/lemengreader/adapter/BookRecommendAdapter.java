/*
 * Lists recommended books as rows with a title, keyword, description and cover image. The base
 * adapter gets one ViewHolder per row from createViewHolder. The holder inflates getLayoutId,
 * binds its views in initViews, and copies the BookItemBean fields into them in bindData.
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
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.utils.ImageUtils;

public class BookRecommendAdapter extends BaseListAdapter<BookItemBean> {
    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    /**
     * Adds no behaviour of its own; click handling is whatever the base adapter does.
     */
    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
    }

    public class ViewHolder extends ViewHolderImpl<BookItemBean> {
        @BindView(R.id.img_book_cover)
        ImageView mCoverImg;
        @BindView(R.id.tv_book_des)
        TextView mDesTv;
        @BindView(R.id.tv_keyword)
        TextView mKeywordTv;
        @BindView(R.id.tv_book_title)
        TextView mTitleTv;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(BookItemBean bean, int position) {
            // Bean values are passed as they are, unlike the shelf adapter, which runs title and
            // cover through emptyIfBlank.
            mTitleTv.setText(bean.getTitle());
            mKeywordTv.setText(bean.getKeyword());
            mDesTv.setText(bean.getDesc());
            // The image is loaded into the cover view from the bean's cover value.
            ImageUtils.loadImage(getContext(), bean.getCover(), mCoverImg);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_book_good;
        }
    }
}
