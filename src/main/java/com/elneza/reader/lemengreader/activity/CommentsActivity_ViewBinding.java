/*
 * Binds CommentsActivity's views from a source view and sends clicks on the reload text, the
 * comment entry and the back icon to the activity's onViewClicked, which tells them apart by view
 * id. Lookups happen once, in the constructor. The three clickable views are remembered so that
 * unbind can remove their listeners after nulling the activity's fields. Each instance supports a
 * single unbind.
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

/**
 * 说明：CommentsActivity的ViewBinding
 */

public class CommentsActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null target means the bindings were already cleared.
     */
    private CommentsActivity target;

    /**
     * Views whose click listeners unbind must detach.
     */
    private View tvReloadView;
    private View etCommentsView;
    private View ivBackView;

    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    @UiThread
    public CommentsActivity_ViewBinding(CommentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing or the view has another type. The string
     * names the field or method in that error.
     */
    @UiThread
    public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
        target.searchNothing = Utils.findRequiredViewAsType(source, R.id.search_nothing, "field 'searchNothing'", TextView.class);
        target.linLayoutFailed = Utils.findRequiredViewAsType(source, R.id.lin_layout_failed, "field 'linLayoutFailed'", LinearLayout.class);
        target.recyclerviewComments = Utils.findRequiredViewAsType(source, R.id.recyclerview_comments, "field 'recyclerviewComments'", RecyclerView.class);
        target.mRefreshComments = Utils.findRequiredViewAsType(source, R.id.refresh_comments, "field 'mRefreshComments'", SmartRefreshLayout.class);
        // The same view instance is cast for the field and wired for clicks.
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        tvReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The comment entry is bound as a plain View, so lin_comments may be any view type; it is
        // also a click target.
        view = Utils.findRequiredView(source, R.id.lin_comments, "field 'etComments' and method 'onViewClicked'");
        target.etComments = view;
        etCommentsView = view;
        // Debouncing drops a click that follows another too quickly, so one tap opens at most one
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Throws if called twice. Otherwise it clears the target, each bound field, then each
     * listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivFailed = null;
        target.searchNothing = null;
        target.linLayoutFailed = null;
        target.recyclerviewComments = null;
        target.mRefreshComments = null;
        target.tvReload = null;
        target.etComments = null;
        target.ivBack = null;

        // Removing the listeners releases their hold on the activity.
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
        etCommentsView.setOnClickListener(null);
        etCommentsView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
