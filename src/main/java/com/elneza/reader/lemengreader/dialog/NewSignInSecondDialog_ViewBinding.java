/*
 * Binds the share dialog's five annotated view fields by id and clears them on unbind; rlSignIn is
 * looked up under the dialog_sign_in id.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class NewSignInSecondDialog_ViewBinding implements Unbinder {
  private NewSignInSecondDialog target;

  @UiThread
  public NewSignInSecondDialog_ViewBinding(NewSignInSecondDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSignInSecondDialog_ViewBinding(NewSignInSecondDialog target, View source) {
    this.target = target;

    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.ivBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.rlSignIn = Utils.findRequiredViewAsType(source, R.id.dialog_sign_in, "field 'rlSignIn'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSignInSecondDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignIn = null;
    target.ivBreak = null;
    target.tvOther = null;
    target.rlSignIn = null;
    target.tvDesc = null;
  }
}
