/*
 * Shows a ranked list of books with cover, numbered title, author and an optional count followed
 * by a sort label. The adapter keeps one label string chosen from the sort type, and every holder
 * reads it when binding. After setSortType, rows must be bound again for the new label to appear.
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

import java.math.BigDecimal;

public class HotSaleBookTypeAdapter extends BaseListAdapter<BookItemBean> {

    /**
     * Holds one of two fixed labels: the sort type "sale" picks one, and every other value,
     * including null, picks the other.
     */
    private String sortLabel;

    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    /**
     * Maps the given sort type to its label the same way setSortType does. Because equals is
     * called on the constant, a null argument is allowed.
     */
    public HotSaleBookTypeAdapter(String sortLabel) {
        this.sortLabel = sortLabel;
        this.sortLabel = "sale".equals(this.sortLabel) ? "热度" : "人气";
    }

    /**
     * Changes only the stored label; rows already bound keep their text until they are bound
     * again.
     */
    public void setSortType(String sortType) {
        sortLabel = "sale".equals(sortType) ? "热度" : "人气";
    }

    public class ViewHolder extends ViewHolderImpl<BookItemBean> {

        @BindView(R.id.iv_cover)
        ImageView mCover;
        @BindView(R.id.tv_author)
        TextView mAuthorTv;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.split_line)
        View splitLine;
        @BindView(R.id.iv_top_three)
        ImageView ivUpdateTag;
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
            // Shadow and split line are made visible once per holder, and bindData never hides
            // them.
            ivShadow.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.hot_sale_item_book_tag;
        }

        @Override
        public void bindData(BookItemBean model, int position) {
            // The cover is loaded at a fixed size of 88 by 114.
            ImageUtils.loadImageResized(getContext(), model.getCover(), mCover, 88, 114);
            // position + 1 is added as numbers before the string join, so position 0 with title
            // "Abc" gives "1.Abc".
            String content = position + 1 + "." + model.getTitle();
            mTitleTv.setText(content);
            mAuthorTv.setVisibility(View.VISIBLE);
            mAuthorTv.setText(model.getAuthor());
            // A zero count hides tvNum, so a recycled holder shows no previous book's text.
            if (model.getCount() != 0) {
                tvNum.setVisibility(View.VISIBLE);
                // Counts of 10000 and up are shown in units of 万 with two decimals. For example,
                // 123456 becomes 12.3456f, rounds half up to 12.35, and prints as "12.35万" plus
                // the label. Exactly 10000 prints as "1.0万" because the float is formatted by its
                // own toString.
                if (model.getCount() >= 10000) {
                    float count = (float) model.getCount() / 10000;
                    BigDecimal decimal = new BigDecimal(count);
                    float bigDecimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    tvNum.setText(String.format("%s万%s", bigDecimal, sortLabel));
                } else {
                    // Below 10000, the raw count is printed with the label directly after it, for
                    // example 9999 followed by the label.
                    tvNum.setText(String.format("%s%s", model.getCount(), sortLabel));
                }
            } else {
                tvNum.setVisibility(View.GONE);
            }
        }
    }
}
