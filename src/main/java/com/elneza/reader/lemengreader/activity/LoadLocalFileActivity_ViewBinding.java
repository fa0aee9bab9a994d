/*
 * Connects LoadLocalFileActivity's back icon, scroll indicator and ViewPager to views under a root
 * view. A click on the back icon goes to onViewClicked through a debouncing listener. unbind
 * clears these fields and can run only once per binding.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class LoadLocalFileActivity_ViewBinding implements Unbinder {
  private LoadLocalFileActivity target;

  /**
   * The back view is kept so that unbind can detach its click listener.
   */
  private View backImageViewView;

  @UiThread
  public LoadLocalFileActivity_ViewBinding(LoadLocalFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadLocalFileActivity_ViewBinding(final LoadLocalFileActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if iv_list_back is missing. The message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_list_back, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.iv_list_back, "field 'backImageView'", ImageView.class);
    backImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.lines_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadLocalFileActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of failing later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.scrollIndicatorView = null;
    target.mViewPager = null;

    // The listener is removed so the back view no longer references the activity through the
    // anonymous class.
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
  }
}
