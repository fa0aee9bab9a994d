/*
 * Draws the category column of a hot-sale screen, in which one row is marked as selected. The
 * adapter holds the selected index, and each holder compares it with its own position during
 * bindData to choose the tag visibility, text color and background. setSelectedPosition only
 * stores the index, so rows change their look only when they are bound again.
 */
package com.elneza.reader.lemengreader.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.HotSaleListBean;

public class HotSaleClassifyAdapter extends BaseListAdapter<HotSaleListBean> {

    /**
     * Starts at 0, so the first row is shown as selected until another index is set.
     */
    private int selectedPosition;

    @Override
    protected IViewHolder<HotSaleListBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class ViewHolder extends ViewHolderImpl<HotSaleListBean> {
        private TextView classifyTag;
        private TextView classifyName;
        private LinearLayout itemLayout;

        @Override
        public void initViews() {
            // findById may return null here; bindData checks the tag and name views before using
            // them.
            classifyTag = (TextView) findById(R.id.tv_classify);
            classifyName = (TextView) findById(R.id.tv_classify_name);
            itemLayout = (LinearLayout) findById(R.id.lin_classify_item);
        }

        @Override
        public void bindData(HotSaleListBean newBookTypeBean, int position) {

//条目显示设置
            if (classifyTag != null && classifyName != null) {
                // Selected row: tag shown, name in the newtag color, white background. Other rows:
                // tag hidden, wordcolor text, book_classify background.
                if (selectedPosition == position) {
                    classifyTag.setVisibility(View.VISIBLE);
                    classifyName.setTextColor(getContext().getResources().getColor(R.color.newtag));
                    itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                } else {
                    classifyTag.setVisibility(View.GONE);
                    classifyName.setTextColor(getContext().getResources().getColor(R.color.wordcolor));
                    itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.book_classify));
                }
            }
            // A null bean or a null list name hides both the name and the tag. A present name only
            // sets the text and does not change visibility.
            if (newBookTypeBean != null && newBookTypeBean.getListName() != null) {
                if (classifyName != null) {
                    classifyName.setText(newBookTypeBean.getListName());
                }
            } else {
                if (classifyName != null && classifyTag != null) {
                    classifyName.setVisibility(View.GONE);
                    classifyTag.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.book_classify;
        }
    }
}
