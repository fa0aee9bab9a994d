/*
 * Binds the views of a book-type list screen into a BookTypesActivity and sends clicks on its
 * reload text and back icon to the activity's onClick. The constructor looks up each view once and
 * casts it to its field's type. It keeps the two clickable views so that unbind can later detach
 * their listeners and null every field. An instance can be unbound only once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 说明：BookTypesActivity 的 ViewBinding
 */
public class BookTypesActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private BookTypesActivity target;

    /**
     * Kept only so that unbind can remove the listeners installed on these views.
     */
    private View tvReloadView;
    private View ivBackView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public BookTypesActivity_ViewBinding(BookTypesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source or the view has another type.
     * The string names the field or method in that error.
     */
    @UiThread
    public BookTypesActivity_ViewBinding(final BookTypesActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed_type, "field 'ivFailed'", ImageView.class);
        // The reload view is looked up once, then cast for the field and wired for clicks, so one
        // view instance serves both.
        view = Utils.findRequiredView(source, R.id.tv_reload_type, "field 'tvReload' and method 'onClick'");
        target.tvReload = Utils.castView(view, R.id.tv_reload_type, "field 'tvReload'", TextView.class);
        tvReloadView = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View, so no type cast is applied.
        target.linLayoutTypesFailed = Utils.findRequiredView(source, R.id.failed_type, "field 'linLayoutTypesFailed'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchNothing = Utils.findRequiredViewAsType(source, R.id.search_nothing_type, "field 'searchNothing'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_type, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshType = Utils.findRequiredViewAsType(source, R.id.refresh_type, "field 'mRefreshType'", SmartRefreshLayout.class);
    }

    /**
     * Throws on a second call because target is already null. Otherwise it clears the target, then
     * each field, then the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        BookTypesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.ivFailed = null;
        target.tvReload = null;
        target.linLayoutTypesFailed = null;
        target.ivBack = null;
        target.searchNothing = null;
        target.mRecyclerView = null;
        target.mRefreshType = null;

        // Detaching the listeners releases the anonymous listeners' hold on the activity.
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
