/*
 * Looks up the views of a BookReadRecordsActivity in a view tree and stores ten of them in the
 * activity's fields. Five of those views (back, edit, complete, reload and delete) are wired to
 * the activity's single onClick handler. Each clickable view is also kept in a private field so
 * unbind can detach its listener. unbind clears both the activity's fields and these listeners,
 * and may run only once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookReadRecordsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. Null here means the bindings are already
     * cleared.
     */
    private BookReadRecordsActivity target;

    /**
     * Kept only so unbind can remove the click listener. The same holds for the four view fields
     * below.
     */
    private View ivListBackView;

    private View tvCompleteView;

    private View tvEditView;

    private View tvReloadView;

    private View tvDeleteView;

    /**
     * Uses the window's decor view as the tree to search, so the activity's layout must be in
     * place before this constructor runs.
     */
    @UiThread
    public BookReadRecordsActivity_ViewBinding(BookReadRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookReadRecordsActivity_ViewBinding(final BookReadRecordsActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is fetched once and then cast, since it both fills a field and
        // receives a listener.
        view = Utils.findRequiredView(source, R.id.iv_list_back, "field 'ivListBack' and method 'onClick'");
        target.ivListBack = Utils.castView(view, R.id.iv_list_back, "field 'ivListBack'", ImageView.class);
        ivListBackView = view;
        // Debouncing merges rapid repeated taps into a single onClick call. The view is passed
        // along so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views with no click handling are found and typed in one step.
        target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onClick'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        tvReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.linLayoutRecordFailed = Utils.findRequiredViewAsType(source, R.id.lin_layout_failed, "field 'linLayoutRecordFailed'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_read_record, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_read_record, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.searchNothing = Utils.findRequiredViewAsType(source, R.id.search_nothing, "field 'searchNothing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookReadRecordsActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on view fields already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivListBack = null;
        target.tvEdit = null;
        target.tvComplete = null;
        target.ivFailed = null;
        target.tvReload = null;
        target.linLayoutRecordFailed = null;
        target.tvDelete = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.searchNothing = null;

        // Removing the listeners drops the reference to the activity that each anonymous listener
        // holds through the captured target.
        ivListBackView.setOnClickListener(null);
        ivListBackView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
