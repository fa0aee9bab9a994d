/*
 * Backs a list of page-style drawables in which one row is marked checked. The marked row is the
 * one whose position equals selectedIndex. That index is set either from a PageStyle's ordinal or
 * by tapping a row, and a tap also asks the list to redraw every row.
 */
package com.elneza.reader.lemengreader.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elneza.reader.lemengreader.adapter.view.PageStyleHolder;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.widget.page.PageStyle;

/**
 * <p>page style adapter
 *
 */

public class PageStyleAdapter extends BaseListAdapter<Drawable> {
    private int selectedIndex;

    @Override
    protected IViewHolder<Drawable> createViewHolder(int viewType) {
        return new PageStyleHolder();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PageStyleHolder pageStyleHolder = (PageStyleHolder) ((BaseViewHolder) holder).viewHolder;
        if (selectedIndex == position) {
            pageStyleHolder.showChecked();
        }
    }

    public void selectPageStyle(PageStyle pageStyle) {
        // Uses the enum ordinal as a list position, so the right row is marked only when the
        // drawables are in PageStyle declaration order. No redraw is requested here, so the mark
        // moves on the next bind.
        selectedIndex = pageStyle.ordinal();
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        selectedIndex = position;
        notifyDataSetChanged();
    }
}
