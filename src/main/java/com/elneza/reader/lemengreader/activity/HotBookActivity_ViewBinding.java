/*
 * Connects a HotBookActivity to its inflated views. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the activity. It also gives the back button a
 * debouncing click listener that forwards to the activity's onClick. unbind nulls those fields,
 * detaches the listener, and may run only once per binding.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.FixedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the hot-book screen's views by id and wires the back button to onClick; unbind reverses
 * both.
 */
public class HotBookActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks this binding as already cleared.
     */
    private HotBookActivity target;

    /**
     * Kept so unbind can detach the listener from the same back-button view it was set on.
     */
    private View ivBackClickView;

    @UiThread
    public HotBookActivity_ViewBinding(final HotBookActivity target, View source) {
        this.target = target;
        // If the id is absent from the layout, the lookup fails and uses this description text to
        // name the field and method that needed it.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before doClick forwards the
        // view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'mRecyclerView'", FixedRecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hot_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout_hot_book, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotBookActivity target = this.target;
        // A second unbind throws instead of silently clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.mTitleTv = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity along with
        // the view reference.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}
