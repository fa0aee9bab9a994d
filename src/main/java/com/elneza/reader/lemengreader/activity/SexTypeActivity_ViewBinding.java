/*
 * Binds SexTypeActivity's back view, title, type list and start view from the layout into its
 * fields, and sends clicks on the back and start views to target.onViewClicked. The constructor
 * looks up every view at once, and unbind undoes that a single time by clearing the fields and
 * detaching both listeners.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class SexTypeActivity_ViewBinding implements Unbinder {
  private SexTypeActivity target;

  /**
   * Held here so unbind can detach the two click listeners after the target's fields are already
   * nulled.
   */
  private View backView,startMainView;

  @UiThread
  public SexTypeActivity_ViewBinding(SexTypeActivity target) {
    // Uses the window's decor view as the root to search when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexTypeActivity_ViewBinding(final SexTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = view;
    backView = view;
    // The debouncing listener drops a click that comes while another is being handled, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewChoiceType = Utils.findRequiredViewAsType(source, R.id.recyclerview_choice_type, "field 'recyclerviewChoiceType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_main, "field 'tvChoiceType' and method 'onViewClicked'");
    // The same view found above is cast to TextView; a wrong type fails with an error that names
    // the field.
    target.tvChoiceType = Utils.castView(view, R.id.tv_start_main, "field 'tvChoiceType'", TextView.class);
    startMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SexTypeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerviewChoiceType = null;
    target.tvChoiceType = null;

    backView.setOnClickListener(null);
    backView = null;
    startMainView.setOnClickListener(null);
    startMainView = null;
  }
}
