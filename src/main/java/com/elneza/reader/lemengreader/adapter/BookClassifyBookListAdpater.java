/*
 * Shows BookItemBean rows with cover, title, description, an author line and a rank badge. The
 * base adapter makes one ViewHolder per row through createViewHolder and calls initViews once,
 * then bindData for each item shown. bindData adds up to two labels, split from the item's tag
 * string, to the author line. It picks the badge from tagIcons by the item's index.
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
import com.elneza.reader.lemengreader.utils.LabelUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookClassifyBookListAdpater extends BaseListAdapter<BookItemBean> {
    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<BookItemBean> {
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.iv_cover)
        ImageView mCover;
        @BindView(R.id.tv_author)
        TextView mAuthorTv;
        @BindView(R.id.iv_top_three)
        ImageView ivUpdateTag;
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;
        @BindView(R.id.tv_content)
        TextView mDesTv;

        /**
         * Label buffer owned by this holder; it is read only right after splitLabels fills it,
         * with a limit of 2.
         */
        private List<String> tags;

        //最多显示数
        private final int maxTags = 4;
        /**
         * Badge per item index: index 0 maps to a color resource, indexes 1 to 3 to the small
         * top-rank drawables. Its length matches maxTags, which keeps the lookup in range.
         */
        private int[] tagIcons = {
                R.color.nothing,
                R.drawable.top1small,
                R.drawable.top2small,
                R.drawable.top3small
        };

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
            // The shadow is switched on once per holder; bindData never hides it.
            ivShadow.setVisibility(View.VISIBLE);
            // One list per holder, refilled by splitLabels on every bind.
            tags = new ArrayList<>();
        }

        @Override
        public void bindData(BookItemBean data, int position) {
            // The cover is loaded at 108 by 148.
            ImageUtils.loadImageResized(getContext(), data.getCover(), mCover, 108, 148);
            mTitleTv.setText(data.getTitle());
            mDesTv.setText(data.getDesc());

            String author = data.getAuthor();
            //作者后面展示一些其他信息
            if (!StringUtils.isBlank(data.getTag())) {
                // Worked example: author "X" with two labels "A" and "B" becomes "X · A · B"; one
                // label gives "X · A"; any other count leaves the author as it is.
                LabelUtils.splitLabels(tags, data.getTag(), 2);
                if (tags.size() == 2) {
                    author = author + " · " + tags.get(0) + " · " + tags.get(1);
                } else if (tags.size() == 1) {
                    author = author + " · " + tags.get(0);
                }
            }
            mAuthorTv.setText(author);

            // Only indexes below 4 can reach the array; a negative index would throw. A holder
            // reused for a higher index hides its badge.
            if (data.getIndex() < maxTags) {
                ivUpdateTag.setVisibility(View.VISIBLE);
                ivUpdateTag.setImageResource(tagIcons[data.getIndex()]);
            } else {
                ivUpdateTag.setVisibility(View.GONE);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_book;
        }
    }
}
