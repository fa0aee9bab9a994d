/*
 * Resolves the single tv_easy TextView of an EasyTextAdapter row onto the holder, failing fast
 * when it is absent or of another type, and clears it again on unbind.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class EasyTextAdapter$ViewHolder_ViewBinding implements Unbinder {

    private EasyTextAdapter.ViewHolder holder;

    @UiThread
    public EasyTextAdapter$ViewHolder_ViewBinding(EasyTextAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.tvEasy = Utils.findRequiredViewAsType(source, R.id.tv_easy, "field 'tvEasy'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EasyTextAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once the holder reference is gone the binding counts as cleared, so any later unbind
        // call throws.
        this.holder = null;

        holder.tvEasy = null;
    }
}
