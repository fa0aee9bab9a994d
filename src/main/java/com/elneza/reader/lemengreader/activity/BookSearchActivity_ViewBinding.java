/*
 * Binds the views of the book search layout to BookSearchActivity's fields and forwards clicks
 * from five views to its onClick; unbind undoes each of these steps. The view fields held here
 * exist so that unbind can detach the click listeners it set.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookSearchActivity_ViewBinding implements Unbinder {
    private BookSearchActivity target;

    private View viewEmptyLayout;

    private View viewBack;

    private View viewSearchCancel;

    private View viewSearch;

    private View viewClearList;

    @UiThread
    public BookSearchActivity_ViewBinding(BookSearchActivity target) {
        // Uses the window's decor view as the root in which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookSearchActivity_ViewBinding(final BookSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from the layout, and the quoted text
        // names the field or method in that error; the typed variant also checks the view's class.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.layoutBeforeSearch = Utils.findRequiredView(source, R.id.layout_before_search, "field 'layoutBeforeSearch'");
        target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerview_search, "field 'recyclerViewSearch'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_search, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.svSearchContent = Utils.findRequiredViewAsType(source, R.id.sv_search_content, "field 'svSearchContent'", EditText.class);
        target.recyclerLabels = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'recyclerLabels'", RecyclerView.class);
        // The empty layout is both a bound field and a click target, so one lookup serves both,
        // followed by a checked cast to EmptyLayout.
        view = Utils.findRequiredView(source, R.id.emptyLayout_book_search, "field 'mEmptyLayout' and method 'onClick'");
        target.mEmptyLayout = Utils.castView(view, R.id.emptyLayout_book_search, "field 'mEmptyLayout'", EmptyLayout.class);
        viewEmptyLayout = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clearlist, "method 'onClick'");
        viewClearList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_cancle, "method 'onClick'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSearchActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code reads these fields as null, which the null check on
        // mSmartRefreshLayout in search relies on.
        target.listview = null;
        target.layoutBeforeSearch = null;
        target.recyclerViewSearch = null;
        target.mSmartRefreshLayout = null;
        target.svSearchContent = null;
        target.recyclerLabels = null;
        target.mEmptyLayout = null;

        // Removes each click listener so the views no longer hold references back to the activity.
        viewEmptyLayout.setOnClickListener(null);
        viewEmptyLayout = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewClearList.setOnClickListener(null);
        viewClearList = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
    }
}
