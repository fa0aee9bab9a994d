/*
 * Attaches the five views of a recharge-option row, among them the hot or recommend label and the
 * selectable container, to the holder's fields, and detaches them. Each lookup is by id and throws
 * if the view is absent or of another type. unbind nulls the fields and refuses a second run.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class RechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RechargeAdapter.ViewHolder target;

    @UiThread
    public RechargeAdapter$ViewHolder_ViewBinding(RechargeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mHotLabelImg = Utils.findRequiredViewAsType(source, R.id.iv_hot_label, "field 'mHotLabelImg'", ImageView.class);
        target.mRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mRechargeMoney'", TextView.class);
        target.tvMoreGive = Utils.findRequiredViewAsType(source, R.id.tv_more_give, "field 'tvMoreGive'", TextView.class);
        target.mRechargeDesTv = Utils.findRequiredViewAsType(source, R.id.tv_recharge_des, "field 'mRechargeDesTv'", TextView.class);
        // The RelativeLayout found by rl_check is stored as mItemView, whose background shows
        // whether the option is chosen.
        target.mItemView = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'mItemView'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RechargeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what lets the check above catch a repeated unbind.
        this.target = null;

        target.mHotLabelImg = null;
        target.mRechargeMoney = null;
        target.tvMoreGive = null;
        target.mRechargeDesTv = null;
        target.mItemView = null;
    }
}
