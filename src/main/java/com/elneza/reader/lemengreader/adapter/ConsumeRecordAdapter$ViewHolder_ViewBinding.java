/*
 * Binds and unbinds the four text views of a ConsumeRecordAdapter row. The constructor looks each
 * id up in the source view and stores it on the holder, and fails if a view is missing or is not a
 * TextView; unbind clears them again. The holder reference acts as the bound flag, so each binding
 * can be cleared only once.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class ConsumeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ConsumeRecordAdapter.ViewHolder holder;

    @UiThread
    public ConsumeRecordAdapter$ViewHolder_ViewBinding(ConsumeRecordAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
        holder.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        holder.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Dropping this.holder before the fields are nulled means a second unbind finds null and
        // throws.
        ConsumeRecordAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tvGive = null;
        holder.tvBuy = null;
        holder.tvBuyNumber = null;
        holder.tvDate = null;
    }
}
