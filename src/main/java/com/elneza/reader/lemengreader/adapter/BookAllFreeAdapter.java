/*
 * Lists books in the free-books section. For each row, createViewHolder supplies a ViewHolder,
 * which binds its views through Butter Knife on initViews. bindData then fills the cover, title,
 * author, description and price from a BookListBean.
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
import com.elneza.reader.lemengreader.bean.BookAllFreeEntity;
import com.elneza.reader.lemengreader.utils.ImageUtils;

public class BookAllFreeAdapter extends BaseListAdapter<BookAllFreeEntity.DataBean.BookListBean> {
    @Override
    protected IViewHolder<BookAllFreeEntity.DataBean.BookListBean> createViewHolder(int i) {
        // The view type argument is ignored; every row uses the same holder and layout.
        return new ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<BookAllFreeEntity.DataBean.BookListBean> {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;
        @BindView(R.id.split_line)
        View split_line;
        @BindView(R.id.tv_all_free)
        TextView tvAllFree;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @Override
        public void initViews() {
            // Butter Knife fills the @BindView fields from the row's item view, so initViews must
            // run before bindData touches any of them.
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(BookAllFreeEntity.DataBean.BookListBean bookListBean, int i) {
            // A null item leaves the row's views exactly as they were.
            if (bookListBean != null) {
                String cover = bookListBean.getCover();
                String title = bookListBean.getTitle();
                String author = bookListBean.getAuthor();
                String desc = bookListBean.getDesc();
                int price = bookListBean.getPrice();
                // The cover is loaded at 172 by 228 pixels.
                ImageUtils.loadImageResized(getContext(), cover, this.ivCover, 172, 228);
                this.tvTitle.setText(title);
                this.tvAuthor.setText(author);
                this.tvContent.setText(desc);
                // Shows the price followed by the book-coin unit, for example 30 becomes "30书币".
                this.tvPrice.setText(price + "书币");
                // Strike-through the original price
                this.tvPrice.getPaint().setFlags(16);
                // 0 is View.VISIBLE, so the divider is shown on every bound row.
                this.split_line.setVisibility(0);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.book_all_free_item;
        }
    }
}
