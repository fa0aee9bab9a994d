/*
 * Binds BookFilterFragment's RecyclerView field by id from the given root view and nulls it on
 * unbind. The lookup throws if the id is missing or the view is not a RecyclerView. A second
 * unbind throws, because target is cleared before the field.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class BookFilterFragment_ViewBinding implements Unbinder {
    private BookFilterFragment target;

    @UiThread
    public BookFilterFragment_ViewBinding(BookFilterFragment target, View source) {
        this.target = target;

        target.rvBookFilter = Utils.findRequiredViewAsType(source, R.id.rv_book_filter, "field 'rvBookFilter'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBookFilter = null;
    }
}
