/*
 * Binds GuideActivity's pager and indicator fields to views in its layout, and nulls them again on
 * unbind.
 */
package com.elneza.reader.lemengreader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.Indicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Without an explicit root, the window's decor view is searched, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type.
    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'guideViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'indicator'", Indicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideViewPager = null;
    target.indicator = null;
  }
}
