/*
 * Binds the four views of a sign-in cell to the fields of SignInAdapter.ViewHolder and clears them
 * again. The constructor finds each view by id under the item view and assigns it to its field.
 * unbind can run only once: it drops the target before nulling the fields, and a second call
 * throws IllegalStateException.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class SignInAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignInAdapter.ViewHolder target;

  @UiThread
  public SignInAdapter$ViewHolder_ViewBinding(SignInAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing under source or the view
    // is not of the given class, so a layout without any of these ids fails at binding time.
    target.tvGiveVoucher = Utils.findRequiredViewAsType(source, R.id.tv_give_voucher, "field 'tvGiveVoucher'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvWeekSignIn = Utils.findRequiredViewAsType(source, R.id.tv_week_sign_in, "field 'tvWeekSignIn'", TextView.class);
    target.linVoucher = Utils.findRequiredViewAsType(source, R.id.lin_voucher, "field 'linVoucher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGiveVoucher = null;
    target.tvVoucher = null;
    target.tvWeekSignIn = null;
    target.linVoucher = null;
  }
}
