/*
 * Shows the book types the user may mark as favourites, keeping the chosen adapter positions in
 * one list that rows read and clicks edit. On first display, bindData adds each row whose data is
 * preferred to that list, and onBindViewHolder then checks the list after the base bind and paints
 * the row as selected. A click turns off that first-load seeding, toggles the position and redraws
 * every row, and getSelectedPositions hands the same live list to callers.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookClassifyEntity;
import com.elneza.reader.lemengreader.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择喜爱类型Adapter
 */
public class BookTypeChoiceAdapter extends BaseListAdapter<BookClassifyEntity.DataBean.TypeListBean> {

    /**
     * 第一次自动加载:true
     */
    private boolean preferLoad = true;

    /**
     * 选择的位置
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    @Override
    protected IViewHolder<BookClassifyEntity.DataBean.TypeListBean> createViewHolder(int viewType) {

        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // 判断是被选择的
        ViewHolder viewHolder = (ViewHolder) ((BaseViewHolder) holder).viewHolder;
        // This runs after super.onBindViewHolder, which calls bindData; bindData resets the row to
        // the plain look and may add this position, so the selected look has to be applied here,
        // afterwards.
        if (selectedPositions.contains(position)) {
            viewHolder.markSelected();
        }
    }

    public class ViewHolder extends ViewHolderImpl<BookClassifyEntity.DataBean.TypeListBean> {
        @BindView(R.id.tv_classify_personal)
        TextView tvClassify;
        @BindView(R.id.rel_choice_personal_type)
        RelativeLayout relChoicePersonalType;

        @Override
        protected int getLayoutId() {
            return R.layout.item_personal_type_choice;
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(BookClassifyEntity.DataBean.TypeListBean data, int position) {

            // Seeding happens only while preferLoad is true, so once the user has clicked, a
            // preferred type they deselected is not added back on the next redraw.
            if (data.isPrefer() && preferLoad && !selectedPositions.contains(position)) {
                selectedPositions.add(position);
            }
            // Every bind starts from the unselected look, which also clears the selected look a
            // recycled row may still carry.
            relChoicePersonalType.setBackgroundResource(R.drawable.bg_white);
            tvClassify.setText(StringUtils.toFullWidth(data.getTypeName()));
            tvClassify.setTextColor(ContextCompat.getColor(getContext(), R.color.wordcolor));

        }

        // 选中状态
        void markSelected() {
            relChoicePersonalType.setBackgroundResource(R.drawable.tv_red_pink_style);
            tvClassify.setTextColor(ContextCompat.getColor(getContext(), R.color.newtag));
        }
    }

    /**
     * 返回选中的位置
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    protected void onItemClick(View v, int pos) {
        super.onItemClick(v, pos);
        preferLoad = false;
        if (selectedPositions.contains(pos)) {
            // Integer.valueOf makes this remove the value pos rather than the element at index
            // pos; for example, with the list [5, 2], clicking position 2 leaves [5].
            selectedPositions.remove(Integer.valueOf(pos));
        } else {
            selectedPositions.add(pos);
        }
        // Every row is redrawn because a toggle must either add or clear the selected look.
        notifyDataSetChanged();
    }
}
