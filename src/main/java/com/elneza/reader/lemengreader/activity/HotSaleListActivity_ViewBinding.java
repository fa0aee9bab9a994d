/*
 * Assigns HotSaleListActivity's eight view fields from the view tree under a root view, attaches a
 * back-icon click that calls onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor roots the lookups at the window's decor view, so the content view must already be
 * set. Each lookup throws if the id is absent or the view has another type, so the layout must
 * keep these ids and types.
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

public class HotSaleListActivity_ViewBinding implements Unbinder {

    private HotSaleListActivity target;

    /**
     * Held so unbind can remove the back icon's click listener.
     */
    private View ivBackClickView;

    @UiThread
    public HotSaleListActivity_ViewBinding(HotSaleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotSaleListActivity_ViewBinding(final HotSaleListActivity target, View source) {
        this.target = target;
        target.listRecyclerView = Utils.findRequiredViewAsType(source,R.id.rv_list, "field 'listRecyclerView'", RecyclerView.class);
        target.classifyListRecyclerView = Utils.findRequiredViewAsType(source,R.id.rv_list_classify, "field 'classifyListRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source,R.id.refresh_list, "field 'refresh'", SmartRefreshLayout.class);
        target.ivFailed = Utils.findRequiredViewAsType(source,R.id.iv_failed, "field 'ivFailed'", ImageView.class);
        target.tvReload = Utils.findRequiredViewAsType(source,R.id.tv_reload, "field 'tvReload'", TextView.class);
        // linLayoutRecordFailed is declared as a plain View, so no typed lookup is needed.
        target.linLayoutRecordFailed = Utils.findRequiredView(source,R.id.lin_layout_failed, "field 'linLayoutRecordFailed'");
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back icon is both a field and a click source; the description text names both for
        // the error raised if it is missing.
        View view = Utils.findRequiredView(source,R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view,R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // The debouncing listener suppresses rapid repeat clicks, so onViewClicked and finish run
        // once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HotSaleListActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity's checks, such as the one on refresh in
        // handleBookList, detect that the bindings are gone.
        target.listRecyclerView = null;
        target.classifyListRecyclerView = null;
        target.refresh = null;
        target.ivFailed = null;
        target.tvReload = null;
        target.linLayoutRecordFailed = null;
        target.tvTitle = null;
        target.ivBack = null;

        // Detaching the listener removes the anonymous listener's hold on the activity.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}
