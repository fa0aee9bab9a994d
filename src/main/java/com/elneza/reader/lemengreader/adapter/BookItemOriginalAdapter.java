/*
 * Shows book tiles with a cover and a title. A tile whose cover equals the marker string
 * "pic_add_book" becomes an add-book tile with a fixed image. In edit mode each book tile shows a
 * circle, and a click adds or removes its adapter position in selectedPositions and then rebinds
 * the whole list. After the base bind, onBindViewHolder reads the holder's position field to track
 * where the add tile sits and draws a check mark on selected positions. Clicks on the tracked
 * add-tile position are never added to the selection.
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
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BookItemOriginalAdapter extends BaseListAdapter<BookItemBean> {

    /**
     * Compared with equals on the constant, so a null cover counts as a normal book.
     */
    private static final String addBookCover = "pic_add_book";
    /**
     * Adapter position of the add tile as last seen in onBindViewHolder, or -1 when unknown.
     */
    private int lastPosition = -1;
    private boolean editMode = false;
    /**
     * Holds boxed positions, which is why removal below passes Integer.valueOf: remove(int) would
     * remove by index instead of by value.
     */
    private List<Integer> selectedPositions = new ArrayList<>();//选中位置集合

    /**
     * Rebinding every row lets each holder show or hide its circle. The selection is kept, but
     * checks are drawn only while edit mode is on.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder itemHolder = (ViewHolder) ((BaseViewHolder) holder).viewHolder;
        // A holder that just bound the add tile reports its position. Otherwise, if a book now
        // sits at the recorded slot, the add tile is no longer there, so the record is reset to
        // -1.
        if (itemHolder.position != -1) {
            lastPosition = itemHolder.position;
        } else if (lastPosition == position) {
            lastPosition = -1;
        }

        //设置选中位置保持, 先判断当前item的position是否在colllection中，然后修改状态
        if (selectedPositions.contains(position) && editMode){
            itemHolder.showChecked();
        }
    }

    /**
     * 点击事件监听中集合的添加或删除
     */
    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Toggle example in edit mode: click 2 with [] gives [2]; click 2 again gives []. A
        // selected position is removed even when edit mode is off.
        if (selectedPositions.contains(position)){
            this.selectedPositions.remove(Integer.valueOf(position));
        }else if (editMode && position != lastPosition){
            this.selectedPositions.add(position);
        }
        // Full rebind so check marks appear or disappear on the clicked row.
        notifyDataSetChanged();
    }

    //===================================== ViewHolder =======================================//
    public class ViewHolder extends ViewHolderImpl<BookItemBean> {

        @BindView(R.id.iv_shadow)
        ImageView ivShadow;
        @BindView(R.id.book_item_image)
        ImageView bookItemImage;
        @BindView(R.id.book_item_righttop)
        ImageView bookItemRighttop;
        @BindView(R.id.nochoice)
        ImageView noChoice;
        @BindView(R.id.book_item_text)
        TextView idBookItem;

        /**
         * Set when this holder binds the add-book tile; reset to -1 when the holder is reused for
         * a normal book.
         */
        int position = -1;

        @Override
        public void initViews() {
            // Fills the @BindView fields from the item view; bindData relies on them being set.
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(BookItemBean bean, int position) {
            idBookItem.setText( StringUtils.emptyIfBlank(bean.getTitle()) );

            // The add tile gets a fixed image, and its position is recorded for the adapter's
            // click check.
            if (addBookCover.equals(bean.getCover())) {
                bookItemImage.setImageResource(R.drawable.addbook);
                this.position = position;
                noChoice.setVisibility(View.GONE);
                bookItemRighttop.setVisibility(View.GONE);
                ivShadow.setVisibility(View.GONE);//书架上的添加item不设置阴影

            } else {
                // Reset needed because holders are recycled between the add tile and normal books.
                this.position = -1;
                ImageUtils.loadImage(getContext(), StringUtils.emptyIfBlank(bean.getCover()), bookItemImage);

                // Each book starts unchecked; onBindViewHolder later marks the selected ones.
                if (editMode){
                    noChoice.setVisibility(View.VISIBLE);
                    noChoice.setImageResource(R.drawable.circle);
                }else{
                    noChoice.setVisibility(View.GONE);
                }
            }

        }


        /**
         * Only changes the image, so the check is visible only if bindData made noChoice visible,
         * which happens in edit mode.
         */
        public void showChecked(){
            noChoice.setImageResource(R.drawable.choice);
        }


        @Override
        protected int getLayoutId() {
            return R.layout.book_item_original;
        }
    }
}
