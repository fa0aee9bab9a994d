/*
 * Lists book chapters through CategoryHolder rows and highlights the row at selectedPosition;
 * setCheckable and setSelectedPosition each store a value and then redraw every row.
 */
package com.elneza.reader.lemengreader.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.elneza.reader.lemengreader.adapter.view.CategoryHolder;
import com.elneza.reader.lemengreader.base.EasyAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.widget.page.TxtChapter;

public class CategoryAdapter extends EasyAdapter<TxtChapter> {

    private int selectedPosition = 0;
    private boolean checkable;

    @Override
    protected IViewHolder<TxtChapter> createViewHolder(int viewType) {
        return new CategoryHolder();
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        convertView = super.getView(position, convertView, parent);
        CategoryHolder holder = (CategoryHolder) convertView.getTag();
        // The checkable flag is passed to each holder as its nightMode, so toggling it restyles
        // all rows after the redraw.
        holder.nightMode = this.checkable;
        // bindData is called again after super.getView so the row reflects nightMode set just above.
        holder.bindData(getItem(position), position);
        // The highlight comes after bindData so it overrides the normal styling; selectedPosition
        // starts at 0, so the first row stays highlighted until another position is set.
        if (position == selectedPosition) {
            holder.highlight();
        }
        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
