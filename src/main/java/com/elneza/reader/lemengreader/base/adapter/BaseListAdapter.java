package com.elneza.reader.lemengreader.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; each row is built and bound by the IViewHolder that
 * createViewHolder returns, and a tap on a row goes to the click listener and to onItemClick.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final String TAG = "BaseListAdapter";

    protected List<T> mData = new ArrayList<>();
    protected OnItemClickListener mClickListener;

    /**
     * Called once per created row, with the viewType RecyclerView asks for.
     */
    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IViewHolder<T> viewHolder = createViewHolder(viewType);
        View view = viewHolder.createItemView(parent);
        return new BaseViewHolder<>(view, viewHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever makes BaseViewHolder.
        IViewHolder<T> viewHolder = ((BaseViewHolder<T>) holder).viewHolder;
        viewHolder.bindData(getItem(position), position);
        // The listener is set again on every bind, so it carries the position of the latest bind.
        holder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(v, position);
            }
            // The click listener runs before the onItemClick hook.
            onItemClick(v, position);
        });
        // Runs last, after the click listener is set, so an override can replace that listener.
        onBindItemView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected void onItemClick(View v, int pos) {
    }

    protected void onBindItemView(View itemView, int pos) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns the live list; a caller that changes it must notify the adapter itself.
     */
    public List<T> getItems() {
        return mData;
    }

    /**
     * Replaces the items with a copy of the given list and redraws.
     */
    public void refreshItems(List<T> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the items without notifying; the caller tells the adapter which range was inserted.
     */
    public void addData(List<T> list) {
        mData.addAll(list);
    }

    /**
     * Does not notify; the caller must tell the adapter.
     */
    public void clearData() {
        mData.clear();
    }

    /**
     * Drops the click listener, which usually holds the screen.
     */
    public void release() {
        mClickListener = null;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
