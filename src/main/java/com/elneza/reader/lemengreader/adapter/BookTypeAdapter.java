/*
 * Lists books in a category as rows with a resized cover, title, description, author, tag labels
 * and a count. The constructor picks the count unit from its second argument, and each holder
 * formats the count in units of ten thousand when it is large. Tags are split into a per-holder
 * list using labelType and shown in a nested RecyclerView. Rows with no tags or a zero count hide
 * those views.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v7.widget.RecyclerView;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BookTypeAdapter extends BaseListAdapter<BookItemBean> {

    /**
     * Passed to LabelUtils.splitLabels when tags are split.
     */
    private int labelType;
    private String countUnit;           //展示数量的单位: 热度 / 人气

    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    public BookTypeAdapter(int labelType, String countUnit) {
        super();
        this.labelType = labelType;
        this.countUnit = countUnit;

        // "sale" gives 热度 and every other value gives 人气, including null, since the comparison
        // calls equals on the literal.
        this.countUnit = "sale".equals(this.countUnit) ? "热度" : "人气";
    }

    /**
     * Counts show with the unit 人气, as the other constructor gives for any value but "sale".
     */
    public BookTypeAdapter() {
        super();
        // The label type defaults to 3 when none is given.
        labelType = 3;
        countUnit = "人气";
    }

    //===================================== ViewHolder =======================================//
    public class ViewHolder extends ViewHolderImpl<BookItemBean> {
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;
        @BindView(R.id.iv_cover)
        ImageView mCover;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_content)
        TextView mDesTv;
        @BindView(R.id.tv_author)
        TextView mAuthorTv;
        @BindView(R.id.iv_top_three)
        ImageView ivUpdateTag;
        @BindView(R.id.split_line)
        View splitLine;
        @BindView(R.id.recycler_labels)
        RecyclerView recyclerLabels;
        @BindView(R.id.tv_num)
        TextView tvNum;

        private List<String> tagList;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
            // Set once per holder because bindData never changes these two views.
            ivShadow.setVisibility(View.VISIBLE);//显示图书item的阴影
            splitLine.setVisibility(View.VISIBLE);
            // One list per holder, reused by splitLabels on every bind.
            tagList = new ArrayList<>();
        }

        @Override
        public void bindData(BookItemBean bean, int position) {
            // The cover is loaded at a fixed 174 by 228 size.
            ImageUtils.loadImageResized(getContext(), bean.getCover(), mCover, 174, 228);
            mTitleTv.setText(bean.getTitle());

            mDesTv.setVisibility(View.VISIBLE);
            mDesTv.setText(bean.getDesc());

            mAuthorTv.setText(bean.getAuthor());

            // A blank tag hides the labels, so a recycled view shows no previous book's tags.
            recyclerLabels.setVisibility(StringUtils.isBlank(bean.getTag()) ? View.INVISIBLE : View.VISIBLE);
            if (!StringUtils.isBlank(bean.getTag())) {
                LabelUtils.splitLabels(tagList, bean.getTag(), labelType);
                // The whole split list is passed along with its size.
                LabelUtils.setupLabels(getContext(), recyclerLabels, tagList, tagList.size(), 3);
            }

            // A zero count hides tvNum, so a recycled holder shows no previous book's number.
            if (bean.getCount() != 0) {
                tvNum.setVisibility(View.VISIBLE);
                // Example: 12345 divided by 10000 gives 1.2345, rounded to 1.23, shown as
                // "1.23万人气". 20000 prints as "2.0万" because a float is formatted through %s. 9999
                // shows as "9999人气".
                if (bean.getCount() >= 10000){
                    float result = (float) bean.getCount()/10000;
                    //设置成两位小数
                    result = new BigDecimal(result).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    tvNum.setText( String.format("%s万%s", result, countUnit ) );
                }else{
                    tvNum.setText( String.format("%s%s", bean.getCount(), countUnit) );
                }
            } else {
                // Hidden, so a recycled row shows no count from a previous book.
                tvNum.setVisibility(View.GONE);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_book_tag;
        }
    }
}
