package com.elneza.reader.lemengreader.base.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that holds the items; subclasses build and bind the rows in getView.
 */
public abstract class HoldDataAdapter<T> extends BaseAdapter {

    /**
     * Never null; starts empty, so getCount is 0 before setData.
     */
    private List<T> mData = new ArrayList<>();

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Ids are positions, so an item's id changes when items before it are added or replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the items with a copy of the given list and redraws.
     */
    public void setData(List<T> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the items (a next page) and redraws.
     */
    public void addData(List<T> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
