/*
 * Fills the four TextView fields of a PrivacyPolicyDialog from a view tree and clears them again.
 * The one-argument constructor searches the dialog window's decor view, so the dialog's content
 * must already be set when it runs. unbind nulls the fields and works once only, and a second call
 * throws IllegalStateException.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view is not a TextView, so the
    // layout must keep all four ids with these types.
    target.rules = Utils.findRequiredViewAsType(source, R.id.rules, "field 'rules'", TextView.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.rules = null;
    target.privacyPolicy = null;
    target.cancel = null;
    target.confirm = null;
  }
}
