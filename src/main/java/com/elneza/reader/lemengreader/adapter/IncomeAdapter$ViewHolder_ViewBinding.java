/*
 * Binds the name, time and coin views of an IncomeAdapter.ViewHolder by id from the item root and
 * clears them on unbind. A missing id throws with the field name in the message. Calling unbind a
 * second time throws, because the target reference is dropped on the first call.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class IncomeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IncomeAdapter.ViewHolder target;

    /**
     * Runs once per holder, from initViews, before bindData touches any of the three fields.
     */
    @UiThread
    public IncomeAdapter$ViewHolder_ViewBinding(IncomeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.tvCoin = null;
    }
}
