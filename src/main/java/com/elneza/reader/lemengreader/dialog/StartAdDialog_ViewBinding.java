/*
 * Binds the ad image, the dismiss icon and the popup layout from the given root view onto the
 * dialog's fields. unbind() clears them and throws if called twice.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class StartAdDialog_ViewBinding implements Unbinder {
  private StartAdDialog target;

  @UiThread
  public StartAdDialog_ViewBinding(StartAdDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartAdDialog_ViewBinding(StartAdDialog target, View source) {
    this.target = target;

    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    target.rlPopup = Utils.findRequiredViewAsType(source, R.id.rl_popup, "field 'rlPopup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind reaches the exception check
    // instead.
    this.target = null;

    target.ivAd = null;
    target.ivDismiss = null;
    target.rlPopup = null;
  }
}
