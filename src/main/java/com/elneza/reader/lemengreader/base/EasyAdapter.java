package com.elneza.reader.lemengreader.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elneza.reader.lemengreader.base.adapter.IViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items; rows are built by the IViewHolder that createViewHolder
 * returns, kept in the row's tag and bound again on reuse.
 */
public abstract class EasyAdapter<T> extends BaseAdapter {

    /**
     * Never null. Callers receive this same list, not a copy.
     */
    private List<T> mList = new ArrayList<>();

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewHolder<T> holder;
        if (convertView == null) {
            // A holder is created once per new row view and is bound again on every call.
            holder = createViewHolder(getItemViewType(position));
            convertView = holder.createItemView(parent);
            convertView.setTag(holder);
            holder.initViews();
        } else {
            // A reused view must come from this adapter, because its tag is expected to hold the
            // holder set at creation.
            holder = (IViewHolder<T>) convertView.getTag();
        }
        holder.bindData(getItem(position), position);
        return convertView;
    }

    /**
     * Changes made through the returned list appear only after notifyDataSetChanged.
     */
    public List<T> getItems() {
        return mList;
    }

    /**
     * Replaces the items with a copy of the given list and redraws.
     */
    public void refreshItems(List<T> list) {
        // The list must not be null. Passing getItems() itself leaves the adapter empty, because
        // the list is cleared before the copy is made.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
