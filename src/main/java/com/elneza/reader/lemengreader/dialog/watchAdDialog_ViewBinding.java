/*
 * Binds watchAdDialog's three view fields by id and nulls them on unbind. By default it searches
 * the window's decor view; it can also search a root view the caller passes in. Each required
 * lookup throws if an id is missing or the view has another type, so the dialog layout must
 * contain all three.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class watchAdDialog_ViewBinding implements Unbinder {
    private watchAdDialog target;

    @UiThread
    public watchAdDialog_ViewBinding(watchAdDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public watchAdDialog_ViewBinding(watchAdDialog target, View source) {
        this.target = target;

        target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
        target.rlPopup = Utils.findRequiredViewAsType(source, R.id.rl_popup, "field 'rlPopup'", RelativeLayout.class);
        target.tvGetCoupons = Utils.findRequiredViewAsType(source, R.id.tv_get_coupons, "field 'tvGetCoupons'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        watchAdDialog target = this.target;
        // Nulling target first makes a second unbind throw rather than clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDismiss = null;
        target.rlPopup = null;
        target.tvGetCoupons = null;
    }
}
