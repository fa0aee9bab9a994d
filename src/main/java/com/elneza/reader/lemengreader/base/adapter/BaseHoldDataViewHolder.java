package com.elneza.reader.lemengreader.base.adapter;

import android.content.Context;
import android.view.View;

/**
 * Row holder of a HoldDataAdapter: builds the row view once and binds the item at a position
 * each time the row is shown.
 */
public abstract class BaseHoldDataViewHolder {

    protected abstract View createView(Context context);

    /**
     * position indexes the adapter's items.
     */
    protected abstract void bindData(int position, Context context);
}
