/*
 * Connects LekuLoginActivity's annotated view fields to the views of a layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id in the given root and casts the view to the field's type; a missing
 * or wrongly typed view raises an error naming the field. unbind nulls every field and works only
 * once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class LekuLoginActivity_ViewBinding implements Unbinder {
  private LekuLoginActivity target;

  @UiThread
  public LekuLoginActivity_ViewBinding(LekuLoginActivity target) {
    // Searches the whole window hierarchy, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LekuLoginActivity_ViewBinding(LekuLoginActivity target, View source) {
    this.target = target;

    // Each description string goes into the exception message when the id is absent or has the
    // wrong type, which tells a maintainer which field and id failed.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWeixinImg = Utils.findRequiredViewAsType(source, R.id.weixin_icon, "field 'mWeixinImg'", ImageView.class);
    target.mQQImg = Utils.findRequiredViewAsType(source, R.id.qq_icon, "field 'mQQImg'", ImageView.class);
    target.mQQLayout = Utils.findRequiredViewAsType(source, R.id.qq_platform_btn, "field 'mQQLayout'", LinearLayout.class);
    target.mWeixinLayout = Utils.findRequiredViewAsType(source, R.id.weixin_platform_btn, "field 'mWeixinLayout'", LinearLayout.class);
    target.mRules = Utils.findRequiredViewAsType(source, R.id.rules, "field 'mRules'", TextView.class);
    target.mWxLayout = Utils.findRequiredViewAsType(source, R.id.wx_layout, "field 'mWxLayout'", LinearLayout.class);
    target.mWxUserImg = Utils.findRequiredViewAsType(source, R.id.wx_userimg, "field 'mWxUserImg'", ImageView.class);
    target.mQqLayout = Utils.findRequiredViewAsType(source, R.id.qq_layout, "field 'mQqLayout'", LinearLayout.class);
    target.mQqUserimg = Utils.findRequiredViewAsType(source, R.id.qq_userimg, "field 'mQqUserimg'", ImageView.class);
    target.loginPager = Utils.findRequiredViewAsType(source, R.id.loginPager, "field 'loginPager'", ViewPager.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LekuLoginActivity target = this.target;
    // target is read and then cleared before the fields are touched, so a second unbind fails here
    // with IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field in the activity is null, so any later use of these views
    // from the activity throws NullPointerException.
    target.mBack = null;
    target.mTitle = null;
    target.mWeixinImg = null;
    target.mQQImg = null;
    target.mQQLayout = null;
    target.mWeixinLayout = null;
    target.mRules = null;
    target.mWxLayout = null;
    target.mWxUserImg = null;
    target.mQqLayout = null;
    target.mQqUserimg = null;
    target.loginPager = null;
    target.register = null;
    target.login = null;
    target.agreement = null;
  }
}
