/*
 * Lists book categories and highlights the one at selectedPosition. Holders look up their views
 * with findById in initViews. bindData compares the row position with the adapter's
 * selectedPosition to choose the tag visibility, text colour and background. Holders are
 * non-recyclable, so each row keeps the styling from its own bind.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookClassifyEntity;

public class BookClassifyAdapter extends BaseListAdapter<BookClassifyEntity.DataBean.TypeListBean> {
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    @Override
    protected IViewHolder<BookClassifyEntity.DataBean.TypeListBean> createViewHolder(int i) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        viewHolder.setIsRecyclable(false);
    }

    /**
     * Stores the new position only. The list shows the change after its rows are bound again, for
     * example by notifyDataSetChanged.
     */
    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    public class ViewHolder extends ViewHolderImpl<BookClassifyEntity.DataBean.TypeListBean> {
        private LinearLayout itemLayout;
        private TextView classifyTv;
        private TextView classifyNameTv;

        @Override
        public void initViews() {
            this.classifyTv = (TextView) findById(R.id.tv_classify);
            this.classifyNameTv = (TextView) findById(R.id.tv_classify_name);
            this.itemLayout = (LinearLayout) findById(R.id.lin_classify_item);
        }

        @Override
        public void bindData(BookClassifyEntity.DataBean.TypeListBean typeListBean, int i) {
            // Styling is skipped if either text view could not be found in the row layout.
            if (!(this.classifyTv == null || this.classifyNameTv == null)) {
                // Highlight the selected category
                if (BookClassifyAdapter.this.selectedPosition == i) {
                    this.classifyTv.setVisibility(View.VISIBLE);
                    this.classifyNameTv.setTextColor(getContext().getResources().getColor(R.color.newtag));
                    this.itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                } else {
                    this.classifyTv.setVisibility(View.GONE);
                    this.classifyNameTv.setTextColor(getContext().getResources().getColor(R.color.wordcolor));
                    // Rows that are not selected show no tag, use the word colour and take the
                    // category background.
                    this.itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.book_classify));
                }
            }
            // A missing item or name hides both the name and the tag, even on the selected row,
            // because this check runs after the highlight.
            if (typeListBean == null || typeListBean.getTypeName() == null) {
                if (this.classifyNameTv != null && this.classifyTv != null) {
                    this.classifyNameTv.setVisibility(View.GONE);
                    this.classifyTv.setVisibility(View.GONE);
                }
            } else if (this.classifyNameTv != null) {
                this.classifyNameTv.setText(typeListBean.getTypeName());
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.book_classify;
        }
    }
}
