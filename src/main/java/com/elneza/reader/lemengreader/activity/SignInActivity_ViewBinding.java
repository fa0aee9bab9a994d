/*
 * Binds SignInActivity's eight view fields from the layout and sends clicks on the sign-in button
 * to onViewClicked. Every lookup happens in the constructor, and unbind nulls each field and
 * detaches the one listener; a second unbind throws.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.TopToolBar;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * The only clickable view, held so unbind can remove its listener.
   */
  private View signInView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so
    // the layout and these fields have to match.
    target.topToolBar = Utils.findRequiredViewAsType(source, R.id.topbar_sign, "field 'topToolBar'", TopToolBar.class);
    target.lvDays = Utils.findRequiredViewAsType(source, R.id.lv_days, "field 'lvDays'", RecyclerView.class);
    target.tvWeekSignIn = Utils.findRequiredViewAsType(source, R.id.tv_week_sign_in, "field 'tvWeekSignIn'", TextView.class);
    target.tvContinousDays = Utils.findRequiredViewAsType(source, R.id.tv_continuous_days, "field 'tvContinousDays'", TextView.class);
    target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    // The view found once for tv_sign_in serves both as the TextView field and as the click
    // source.
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    signInView = view;
    // Debounced, so a second tap during handling doesn't start a second sign-in.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSignIn = Utils.findRequiredViewAsType(source, R.id.rl_sign_in, "field 'rlSignIn'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_work, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Guards against a second unbind, where the target is already gone.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topToolBar = null;
    target.lvDays = null;
    target.tvWeekSignIn = null;
    target.tvContinousDays = null;
    target.tvSupplement = null;
    target.tvSignIn = null;
    target.rlSignIn = null;
    target.mRecyclerView = null;

    // The listener is detached after the fields are cleared, using the reference kept in
    // signInView.
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
