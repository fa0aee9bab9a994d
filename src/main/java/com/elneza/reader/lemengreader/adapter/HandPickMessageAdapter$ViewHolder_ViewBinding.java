/*
 * Resolves the tv_easy TextView of a HandPickMessageAdapter row onto the holder, throwing when the
 * layout lacks it or it has another type; unbind clears both the field and the holder reference.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class HandPickMessageAdapter$ViewHolder_ViewBinding implements Unbinder {

    private HandPickMessageAdapter.ViewHolder holder;

    @UiThread
    public HandPickMessageAdapter$ViewHolder_ViewBinding(HandPickMessageAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.tvEasy = Utils.findRequiredViewAsType(source, R.id.tv_easy, "field 'tvEasy'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandPickMessageAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the holder reference cleared, a repeated unbind throws IllegalStateException
        // instead of clearing the fields twice.
        this.holder = null;

        holder.tvEasy = null;
    }
}
