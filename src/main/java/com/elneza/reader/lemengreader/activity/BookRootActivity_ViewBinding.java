/*
 * Assigns BookRootActivity's view fields from the view tree under a root view and routes back-icon
 * clicks to the activity's onClick; unbind undoes both. The one-argument constructor roots the
 * lookups at the window's decor view, so the content view must already be set. Each required
 * lookup throws if the id is missing or the view has another type.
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

public class BookRootActivity_ViewBinding implements Unbinder {
    private BookRootActivity target;

    /**
     * Kept so unbind can detach the click listener from the back icon.
     */
    private View ivBackClickView;

    @UiThread
    public BookRootActivity_ViewBinding(BookRootActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookRootActivity_ViewBinding(final BookRootActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_root, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BookRootActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivBack = null;
        target.tvTitle = null;
        // Removing the listener drops the anonymous listener's reference to the activity.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}
