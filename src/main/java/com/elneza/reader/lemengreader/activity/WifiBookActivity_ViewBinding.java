/*
 * Links WifiBookActivity's back icon and server-address text to its layout views, and unbind
 * clears both links. Each lookup throws if the layout lacks the id, and unbind may run only once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class WifiBookActivity_ViewBinding implements Unbinder {
    private WifiBookActivity target;

    @UiThread
    public WifiBookActivity_ViewBinding(WifiBookActivity wifiBookActivity) {
        // Views are looked up under the window's decor view, so the content view must already be
        // set.
        this(wifiBookActivity, wifiBookActivity.getWindow().getDecorView());
    }

    @UiThread
    public WifiBookActivity_ViewBinding(WifiBookActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.serverIp = Utils.findRequiredViewAsType(source, R.id.server_ip, "field 'serverIp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WifiBookActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivBack = null;
        target.serverIp = null;
    }
}
