/*
 * Wires the recharge screen's views into a RechargeActivity: the constructor looks up each view by
 * id, stores it in the activity's fields, and hooks six of them to the activity's single
 * onViewClicked handler. unbind later reverses this. The target field and the six saved click
 * views are the state shared by the two phases, so unbind must run after construction and only
 * once, since a second call throws. Every lookup fails at bind time instead of leaving a field
 * null.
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

/**
 * 充值界面的视图绑定
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RechargeActivity target;

  /**
   * Each *View field keeps the raw clickable view so unbind can still remove its listener after
   * the activity's typed field has been cleared.
   */
  private View linWeixinView;
  private View linZhifubaoView;
  private View ivBackView;
  private View rlIsRegisterView;
  private View tvConfirmView;
  private View rlFirstRechargeView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity has
    // set its content view, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description when the id is absent or the view
    // has another type, so a layout change shows up at bind time rather than as a later null
    // dereference.
    target.recyclerRecharge = Utils.findRequiredViewAsType(source, R.id.recycler_recharge, "field 'recyclerRecharge'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched untyped first, so the same instance can be cast into the field,
    // saved for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.lin_weixin, "field 'linWeixin' and method 'onViewClicked'");
    target.linWeixin = Utils.castView(view, R.id.lin_weixin, "field 'linWeixin'", LinearLayout.class);
    linWeixinView = view;
    // The debouncing listener drops rapid repeat taps. Each of the six clickable views forwards to
    // onViewClicked with the tapped view, so that method has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_zhifubao, "field 'linZhifubao' and method 'onViewClicked'");
    target.linZhifubao = Utils.castView(view, R.id.lin_zhifubao, "field 'linZhifubao'", LinearLayout.class);
    linZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_is_register, "field 'rlIsRegister' and method 'onViewClicked'");
    target.rlIsRegister = Utils.castView(view, R.id.rl_is_register, "field 'rlIsRegister'", RelativeLayout.class);
    rlIsRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are bound for display only and get no listener.
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_first_recharge, "field 'rlFirstRecharge' and method 'onViewClicked'");
    target.rlFirstRecharge = Utils.castView(view, R.id.rl_first_recharge, "field 'rlFirstRecharge'", RelativeLayout.class);
    rlFirstRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second call hits
    // the check and throws instead of clearing twice.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerRecharge = null;
    target.tvTitle = null;
    target.linWeixin = null;
    target.linZhifubao = null;
    target.ivBack = null;
    target.rlIsRegister = null;
    target.ivWeixin = null;
    target.tvWeixin = null;
    target.ivZhifubao = null;
    target.tvZhifubao = null;
    target.tvConfirm = null;
    target.rlFirstRecharge = null;
    target.tvRemind = null;

    // Listeners are removed so the views no longer hold callbacks that reference the activity
    // after unbinding.
    linWeixinView.setOnClickListener(null);
    linWeixinView = null;
    linZhifubaoView.setOnClickListener(null);
    linZhifubaoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlIsRegisterView.setOnClickListener(null);
    rlIsRegisterView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlFirstRechargeView.setOnClickListener(null);
    rlFirstRechargeView = null;
  }
}
