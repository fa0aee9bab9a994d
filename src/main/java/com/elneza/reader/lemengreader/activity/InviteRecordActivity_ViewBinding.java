/*
 * Connects InviteRecordActivity's annotated fields to views found under a root view. Clicks on the
 * back icon, the logged-in label, the reload button and both arrow icons go to the activity's
 * onClick through debouncing listeners. The one-argument constructor uses the window's decor view
 * as the root. unbind nulls every field and listener and can run only once per binding.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  /**
   * References to the clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivBackView;

  private View tvAlreadyLoginView;

  private View tvReloadView;

  private View ivNoLoginUpExpandView;

  private View ivLoginUpExpandView;

  @UiThread
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    // The decor view is the window's top view, so every view in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing under source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener ignores a click that arrives while a previous click on any bound view
    // is still pending, so a double tap on back does not finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewNoLogin = Utils.findRequiredViewAsType(source, R.id.recyclerview_no_login, "field 'recyclerviewNoLogin'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_already_login, "field 'tvAlreadyLogin' and method 'onClick'");
    target.tvAlreadyLogin = Utils.castView(view, R.id.tv_already_login, "field 'tvAlreadyLogin'", TextView.class);
    tvAlreadyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllVoucher = Utils.findRequiredViewAsType(source, R.id.tv_all_voucher, "field 'tvAllVoucher'", TextView.class);
    target.recyclerviewLogin = Utils.findRequiredViewAsType(source, R.id.recyclerview_login, "field 'recyclerviewLogin'", RecyclerView.class);
    target.tvNoLogin = Utils.findRequiredViewAsType(source, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
    target.searchNothing = Utils.findRequiredViewAsType(source, R.id.search_nothing, "field 'searchNothing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onClick'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linLayoutFailed = Utils.findRequiredViewAsType(source, R.id.lin_layout_failed, "field 'linLayoutFailed'", LinearLayout.class);
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", RelativeLayout.class);
    // The divider is bound as a plain View, so no type cast is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rlAlreadyLogin = Utils.findRequiredViewAsType(source, R.id.rl_already_login, "field 'rlAlreadyLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_nologin_upexpand, "field 'ivNoLoginUpExpand' and method 'onClick'");
    target.ivNoLoginUpExpand = Utils.castView(view, R.id.iv_nologin_upexpand, "field 'ivNoLoginUpExpand'", ImageView.class);
    ivNoLoginUpExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_upexpand, "field 'ivLoginUpExpand' and method 'onClick'");
    target.ivLoginUpExpand = Utils.castView(view, R.id.iv_login_upexpand, "field 'ivLoginUpExpand'", ImageView.class);
    ivLoginUpExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecordActivity target = this.target;
    // A cleared target marks the binding as already unbound, so a second call fails here instead
    // of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity even if
    // a later step throws.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerviewNoLogin = null;
    target.tvAlreadyLogin = null;
    target.tvAllVoucher = null;
    target.recyclerviewLogin = null;
    target.tvNoLogin = null;
    target.ivFailed = null;
    target.searchNothing = null;
    target.tvReload = null;
    target.linLayoutFailed = null;
    target.llNoLogin = null;
    target.line = null;
    target.rlAlreadyLogin = null;
    target.ivNoLoginUpExpand = null;
    target.ivLoginUpExpand = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous classes that reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAlreadyLoginView.setOnClickListener(null);
    tvAlreadyLoginView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    ivNoLoginUpExpandView.setOnClickListener(null);
    ivNoLoginUpExpandView = null;
    ivLoginUpExpandView.setOnClickListener(null);
    ivLoginUpExpandView = null;
  }
}
