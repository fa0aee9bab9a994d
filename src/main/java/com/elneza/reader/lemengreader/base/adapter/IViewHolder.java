package com.elneza.reader.lemengreader.base.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a list: creates its item view, binds its views once, then binds an item each time
 * the row is shown.
 */
public interface IViewHolder<T> {

    View createItemView(ViewGroup parent);

    void initViews();

    void bindData(T data, int pos);
}
