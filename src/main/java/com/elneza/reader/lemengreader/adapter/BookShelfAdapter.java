/*
 * Shows the bookshelf as tiles with a cover, a title and a reading-status line. A tile whose cover
 * equals addBookCover becomes the add-book tile. In edit mode each book shows a circle, and a
 * click toggles its adapter position in selectedPositions before rebinding everything.
 * onBindViewHolder then draws check marks and tracks the add tile's position so it cannot be
 * selected. Callers can read or replace the selection list through the getter and setter.
 */
package com.elneza.reader.lemengreader.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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

public class BookShelfAdapter extends BaseListAdapter<BookItemBean> {
    /**
     * Public marker value; a bean with this cover is drawn as the add tile.
     */
    public static final String addBookCover = "pic_add_book";

    /**
     * Last known adapter position of the add tile, or -1; used by onItemClick to refuse selecting
     * it.
     */
    private int lastPosition = -1;
    private boolean editMode = false;
    /**
     * Boxed positions, so removal goes by value through Integer.valueOf.
     */
    private List<Integer> selectedPositions = new ArrayList<>();//选中位置集合

    /**
     * Rebinds all rows so circles appear or vanish. The selection itself is not cleared.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Stores the given list itself, so later clicks add to and remove from the caller's list. No
     * rebind is triggered here.
     */
    public void setSelectedPositions(List<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
    }

    /**
     * Returns the live list, not a copy; changes made through it show on the next rebind.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }


    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder itemHolder = (ViewHolder) ((BaseViewHolder) holder).viewHolder;
        // The holder reports a position only when it just bound the add tile. A book bound at the
        // recorded slot means the add tile moved away, so the record is reset.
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
        // Example in edit mode: click 4 with [1] gives [1, 4]; click 1 gives [4]. Clicks at
        // lastPosition are ignored.
        if (selectedPositions.contains(position)){
            this.selectedPositions.remove(Integer.valueOf(position));
        }else if (editMode && position != lastPosition){
            this.selectedPositions.add(position);
        }
        // Full rebind so the clicked row's check updates.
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
        @BindView(R.id.book_item_name)
        TextView idBookItem;
        @BindView(R.id.book_read_status)
        TextView bookReadStatus;

        /**
         * Set for the add-book tile and reset to -1 when a book is bound.
         */
        int position = -1;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(BookItemBean bean, int position) {
            // A blank title shows as empty text through emptyIfBlank.
            idBookItem.setText( StringUtils.emptyIfBlank(bean.getTitle()) );

            // Order matters: the caught-up checks run before the unread check, so max 0, current 0
            // and isEnd 1 shows 已读完. With current 3 and max 10, the last branch shows "7章未读".
            if (bean.getMaxOrder() == bean.getCurrentOrder() && bean.getIsEnd() == 1){
                bookReadStatus.setText("已读完");
            }else if (bean.getMaxOrder() == bean.getCurrentOrder() && bean.getIsEnd() == 0){
                bookReadStatus.setText("已读至最新章节");
            }else if (bean.getCurrentOrder() == 0){
                bookReadStatus.setText("未读过");
            }else if (bean.getCurrentOrder() < bean.getMaxOrder()){
                String unreadStrs = String.format("%s章未读", bean.getMaxOrder() - bean.getCurrentOrder());
                bookReadStatus.setText(unreadStrs );
            }
            //若有新章节，则在TextView右侧显示图标
            if (bean.isNewChapter()){
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.tab_2);
                bookReadStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                bookReadStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // The add tile wipes the status text set above, since it is not a book.
            if (addBookCover.equals(bean.getCover())) {
                bookReadStatus.setText("");
                bookItemImage.setImageResource(R.drawable.addbook);
                this.position = position;
                //书架上的添加item不设置阴影
                noChoice.setVisibility(View.GONE);
                bookItemRighttop.setVisibility(View.GONE);
                ivShadow.setVisibility(View.GONE);
            } else {
                this.position = -1;
                // Made visible again because this holder may have hidden the shadow for the add
                // tile earlier.
                ivShadow.setVisibility(View.VISIBLE);//不是添加item的都要显示阴影
                ImageUtils.loadImage(getContext(), StringUtils.emptyIfBlank(bean.getCover()), bookItemImage);
                // Every book starts with an empty circle in edit mode; onBindViewHolder adds
                // checks afterwards.
                if (editMode){
                    noChoice.setVisibility(View.VISIBLE);
                    noChoice.setImageResource(R.drawable.circle);
                }else{
                    noChoice.setVisibility(View.GONE);
                }
            }

        }


        /**
         * Only swaps the image and relies on noChoice already being visible.
         */
        void showChecked(){
            noChoice.setImageResource(R.drawable.choice);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.book_item_shelf;
        }
    }
}
