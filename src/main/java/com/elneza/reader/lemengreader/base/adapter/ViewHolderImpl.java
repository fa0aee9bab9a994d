package com.elneza.reader.lemengreader.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the row holders: inflates getLayoutId() into the parent's context and gives the
 * inflated view, its context and view lookups to subclasses.
 */
public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    private View view;
    private Context context;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public View createItemView(ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; the parent still
        // supplies layout params.
        view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    /**
     * view stays null until createItemView has run.
     */
    protected View findById(int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }

    protected View getItemView() {
        return view;
    }

    /**
     * Starts the activity from the parent's context, with one string extra under key.
     */
    protected void startActivity(Class<?> clazz, String key, String value) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
