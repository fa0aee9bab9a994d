/*
 * Binds the views of the inflated sign-in layout into a SignInDialog.Builder. The constructor
 * looks up each view by id and assigns it to the matching Builder field. unbind then nulls those
 * fields and can run only once per binding.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class SignInDialog$Builder_ViewBinding implements Unbinder {

    /**
     * Builder being bound; set to null by unbind, which marks the binding as cleared.
     */
    private SignInDialog.Builder target;


    @UiThread
    public SignInDialog$Builder_ViewBinding(SignInDialog.Builder target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is absent or the view is
        // not of the given class, so layout and field types must stay in step.
        target.tvWeekSignIn = Utils.findRequiredViewAsType(source, R.id.tv_week_sign_in, "field 'tvWeekSignIn'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.lvDays = Utils.findRequiredViewAsType(source, R.id.lv_days, "field 'lvDays'", RecyclerView.class);
        target.tvContinousDays = Utils.findRequiredViewAsType(source, R.id.tv_continous_days, "field 'tvContinousDays'", TextView.class);
        target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
        target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
        target.ivBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'ivBreak'", ImageView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        target.rlSignIn = Utils.findRequiredViewAsType(source, R.id.rl_sign_in, "field 'rlSignIn'", RelativeLayout.class);
        target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
        target.dialogSignIn = Utils.findRequiredViewAsType(source, R.id.dialog_sign_in, "field 'dialogSignIn'", LinearLayout.class);
        target.rlWhite = Utils.findRequiredViewAsType(source, R.id.rl_white, "field 'rlWhite'", RelativeLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    /**
     * Subclasses overriding this must call super so the Builder's fields are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        SignInDialog.Builder target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the fields, so it no longer holds
        // the Builder even while the view fields are being nulled.
        this.target = null;

        target.tvWeekSignIn = null;
        target.tvDays = null;
        target.lvDays = null;
        target.tvContinousDays = null;
        target.tvSignIn = null;
        target.tvSeeMore = null;
        target.ivBreak = null;
        target.tvOther = null;
        target.rlSignIn = null;
        target.tvSupplement = null;
        target.dialogSignIn = null;
        target.rlWhite = null;
        target.tvDesc = null;
    }
}
