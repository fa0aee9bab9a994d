/*
 * Attaches the three text views of a list row to the holder's fields and detaches them again. Each
 * lookup is by id in the row view and throws if the view is missing or not a TextView. unbind
 * nulls the fields and throws when called twice.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class RechargeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RechargeListAdapter.ViewHolder target;

    @UiThread
    public RechargeListAdapter$ViewHolder_ViewBinding(RechargeListAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvFirstNumber = Utils.findRequiredViewAsType(source, R.id.tv_first_number, "field 'tvFirstNumber'",
                TextView.class);
        target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RechargeListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail.
        this.target = null;

        target.tvFirst = null;
        target.tvFirstNumber = null;
        target.tvCoupons = null;
    }
}
