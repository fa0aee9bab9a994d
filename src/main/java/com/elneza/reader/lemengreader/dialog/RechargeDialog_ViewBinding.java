/*
 * Assigns RechargeDialog's two view fields by looking each id up under a root view, failing if a
 * view is missing or has the wrong type. unbind sets both fields to null and may run only once.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class RechargeDialog_ViewBinding implements Unbinder {
  private RechargeDialog target;

  @UiThread
  public RechargeDialog_ViewBinding(RechargeDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDialog_ViewBinding(RechargeDialog target, View source) {
    this.target = target;

    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDialog target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecharge = null;
    target.ivDismiss = null;
  }
}
