/*
 * Ties the single label TextView of a LabelsAdapter.ViewHolder row to its field when
 * ButterKnife.bind runs in initViews, and clears it on unbind. The lookup fails if the row has no
 * tv_label TextView, so both layouts the holder can inflate must contain one.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class LabelsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LabelsAdapter.ViewHolder target;

    @UiThread
    public LabelsAdapter$ViewHolder_ViewBinding(LabelsAdapter.ViewHolder target, View view) {
        this.target = target;

        target.mLabelTv = Utils.findRequiredViewAsType(view, R.id.tv_label, "field 'mLabelTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLabelTv = null;
    }
}
