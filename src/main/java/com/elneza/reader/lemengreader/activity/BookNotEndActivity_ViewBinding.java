/*
 * Looks up the views of a BookNotEndActivity in a given view tree and stores four of them in the
 * activity's fields. Clicks on three views (tv_change, iv_back, tv_back_shelf) are sent to the
 * activity's single onViewClicked handler. The clicked views are kept in private fields so that
 * unbind can later detach their listeners. Binding happens once, in the constructor, and unbind
 * clears everything and may be called only once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class BookNotEndActivity_ViewBinding implements Unbinder {
    private BookNotEndActivity target;

    /**
     * Held only so unbind can remove the click listener. iv_back and tv_back_shelf have no
     * activity field, so these references are the only way back to them.
     */
    private View tvChangeView;

    private View ivBackView;

    private View tvBackShelfView;

    /**
     * Binds against the window's decor view, so the activity's content must already be set.
     */
    @UiThread
    public BookNotEndActivity_ViewBinding(BookNotEndActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookNotEndActivity_ViewBinding(final BookNotEndActivity target, View source) {
        this.target = target;

        View view;
        target.tvIsUpdate = Utils.findRequiredViewAsType(source, R.id.tv_is_update, "field 'tvIsUpdate'", TextView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_same_type, "field 'mRecyclerView'", RecyclerView.class);
        // The same view fills the tvChange field and is also a click source, so it is fetched once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        tvChangeView = view;
        // Debouncing merges rapid repeated taps into one call. The clicked view is passed through
        // so onViewClicked can tell the three sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_shelf, "method 'onViewClicked'");
        tvBackShelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookNotEndActivity target = this.target;
        // A second call fails here rather than dereferencing the view fields already cleared
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIsUpdate = null;
        target.tvBookName = null;
        target.mRecyclerView = null;
        target.tvChange = null;

        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvBackShelfView.setOnClickListener(null);
        tvBackShelfView = null;
    }
}
