/*
 * Shows BookItemBean items as tiles, each with a cover image and a title. The base adapter creates
 * one ViewHolder per tile, binds its views once in initViews, then calls bindData for each item.
 * Blank titles and covers are replaced by emptyIfBlank before use.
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
import com.elneza.reader.lemengreader.utils.StringUtils;

public class BookItemAdapter extends BaseListAdapter<BookItemBean> {

    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<BookItemBean> {
        @BindView(R.id.book_item_image)
        ImageView bookItemImage;
        @BindView(R.id.book_item_text)
        TextView idBookItem;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(BookItemBean data, int position) {
            // A blank title is shown as the string emptyIfBlank returns, not as the raw value.
            idBookItem.setText( StringUtils.emptyIfBlank(data.getTitle()));
            // The cover is requested at 188 by 256, larger than the 108 by 148 used by the
            // classify list rows.
            ImageUtils.loadImageResized(getContext(),  StringUtils.emptyIfBlank(data.getCover()),
                    bookItemImage, 188, 256);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.book_item;
        }
    }
}
