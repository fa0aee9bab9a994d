/*
 * Connects a RedPacketOpenActivity to its layout: the constructor looks up seven views by resource
 * ID, stores them in the activity's fields, and routes clicks on rl_back and ll_my_coin to the
 * activity's OnClick method. The two clickable views are also kept in this object so that unbind
 * can later detach their listeners. Bind from the window's decor view or from a given root view,
 * then call unbind once; a second call throws.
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
import com.elneza.reader.lemengreader.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedPacketOpenActivity_ViewBinding implements Unbinder {
    private RedPacketOpenActivity target;

    private View viewRlBack;
    private View viewLlMyCoin;

    @UiThread
    public RedPacketOpenActivity_ViewBinding(RedPacketOpenActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPacketOpenActivity_ViewBinding(final RedPacketOpenActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the ID is missing or the view has another type; the
        // quoted text names the field in that error.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvRedPacketCount = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_count, "field 'tvRedPacketCount'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
        // The same local variable is reused for each clickable view, and each one is saved to its
        // own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_coin, "method 'OnClick'");
        viewLlMyCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketOpenActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImg = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvCoin = null;
        target.tvRedPacketCount = null;
        target.refreshLayout = null;
        target.listView = null;

        // Listeners are cleared before the references are dropped, so these views no longer call
        // into the released activity.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewLlMyCoin.setOnClickListener(null);
        viewLlMyCoin = null;
    }
}
