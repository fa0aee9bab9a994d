/*
 * Connects the four views of an invite-record row to the fields of InviteRecordAdapter.ViewHolder,
 * and disconnects them again. ButterKnife.bind in the holder's initViews builds an instance from
 * the row view. The constructor looks up each id and fails with a message naming the field if a
 * view is absent or of another type. unbind nulls the same fields.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class InviteRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is null once unbind has run, which is how a second unbind is
     * detected and refused.
     */
    private InviteRecordAdapter.ViewHolder target;

    @UiThread
    public InviteRecordAdapter$ViewHolder_ViewBinding(InviteRecordAdapter.ViewHolder target, View view) {
        this.target = target;

        target.tvNickName = Utils.findRequiredViewAsType(view, R.id.tv_invite_name, "field 'tvNickName'", TextView.class);
        target.tvCouponDetail = Utils.findRequiredViewAsType(view, R.id.tv_invite_detail, "field 'tvCouponDetail'", TextView.class);
        target.tvInviteDate = Utils.findRequiredViewAsType(view, R.id.tv_invite_date, "field 'tvInviteDate'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNickName = null;
        target.tvCouponDetail = null;
        target.tvInviteDate = null;
        target.ivIcon = null;
    }
}
