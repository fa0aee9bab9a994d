/*
 * Binds the five TextViews of a recharge-record row holder by looking each one up by id in the row
 * view, and clears them again on unbind. The constructor fills the fields before any bind uses
 * them, and unbind may run only once per instance, since a second call finds the target already
 * null and throws.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class RechargeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RechargeRecordAdapter.ViewHolder target;

    @UiThread
    public RechargeRecordAdapter$ViewHolder_ViewBinding(RechargeRecordAdapter.ViewHolder target, View source) {
        super();
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or
        // the view is not a TextView, so a layout change shows up at bind time rather than as a
        // later null.
        target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field \'tvGive\'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field \'tvBuy\'", TextView.class);
        target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field \'tvBuyNumber\'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field \'tvDate\'", TextView.class);
        target.tvOtherDesc = Utils.findRequiredViewAsType(source, R.id.tv_other_desc, "field \'tvOtherDesc\'", TextView.class);
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RechargeRecordAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tvGive = null;
        target.tvBuy = null;
        target.tvBuyNumber = null;
        target.tvDate = null;
        target.tvOtherDesc = null;
    }
}
