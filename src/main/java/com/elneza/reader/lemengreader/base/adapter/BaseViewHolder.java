package com.elneza.reader.lemengreader.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that carries the row holder which built and binds its item view.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public IViewHolder<T> viewHolder;

    /**
     * Runs after createItemView, so initViews can already find views in itemView.
     */
    public BaseViewHolder(View itemView, IViewHolder<T> viewHolder) {
        super(itemView);
        this.viewHolder = viewHolder;
        // Views are looked up once, when the row is created.
        viewHolder.initViews();
    }
}
