/*
 * Binds the six view fields of a WholeBuyDialog to views found by id and clears them again on
 * unbind. The one-argument constructor searches the dialog window's decor view. The two-argument
 * constructor searches any root view it is given. Each binding can be unbound only once.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class WholeBuyDialog_ViewBinding implements Unbinder {
    private WholeBuyDialog target;

    @UiThread
    public WholeBuyDialog_ViewBinding(WholeBuyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WholeBuyDialog_ViewBinding(WholeBuyDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // exception names the field. The dialog's layout must therefore contain all six ids with
        // these view types.
        target.tvTotalDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvTotalDesc'", TextView.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.tv_make_sure, "field 'tvMakeSure'", TextView.class);
        target.tvRemainCoin = Utils.findRequiredViewAsType(source, R.id.tv_remain_coin, "field 'tvRemainCoin'", TextView.class);
        target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WholeBuyDialog target = this.target;
        // Clearing target before the fields means a second unbind call throws instead of silently
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalDesc = null;
        target.tvNowPrice = null;
        target.tvOriginPrice = null;
        target.tvMakeSure = null;
        target.tvRemainCoin = null;
        target.ivDismiss = null;
    }
}
