/*
 * Connects HomeFreeModleActivity's view fields to views looked up by id in a source view, which
 * defaults to the window's decor view. Back-button clicks are routed through a debouncing listener
 * to onViewClicked. Each lookup is required, so a layout lacking one of these ids fails here
 * instead of leaving a null field. unbind reverses the work: it nulls every bound field, detaches
 * the click listener and may run only once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFreeModleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFreeModleActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivBackView;

  @UiThread
  public HomeFreeModleActivity_ViewBinding(HomeFreeModleActivity target) {
    // Uses the whole window content as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFreeModleActivity_ViewBinding(final HomeFreeModleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View so the same object serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_home_free_detail, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_free_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.tvLimitTimeH = Utils.findRequiredViewAsType(source, R.id.tv_time_h, "field 'tvLimitTimeH'", TextView.class);
    target.tvLimitTimeM = Utils.findRequiredViewAsType(source, R.id.tv_time_m, "field 'tvLimitTimeM'", TextView.class);
    target.tvLimitTimeS = Utils.findRequiredViewAsType(source, R.id.tv_time_s, "field 'tvLimitTimeS'", TextView.class);
    target.rvTimeLimitFree = Utils.findRequiredViewAsType(source, R.id.rv_time_limit_free, "field 'rvTimeLimitFree'", RecyclerView.class);
    target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rvDiscount'", RecyclerView.class);
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RecyclerView.class);
    target.tvRefeshDesc = Utils.findRequiredViewAsType(source, R.id.tv_free_refresh_desc, "field 'tvRefeshDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFreeModleActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Callbacks running after this see these fields as null; the countdown runnable and result
    // handlers check some of them for that case.
    target.tvTitle = null;
    target.ivBack = null;
    target.mRefresh = null;
    target.mScrollView = null;
    target.tvLimitTimeH = null;
    target.tvLimitTimeM = null;
    target.tvLimitTimeS = null;
    target.rvTimeLimitFree = null;
    target.rvDiscount = null;
    target.rvFree = null;
    target.tvRefeshDesc = null;

    // Detaching the listener stops a late click from calling into the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
