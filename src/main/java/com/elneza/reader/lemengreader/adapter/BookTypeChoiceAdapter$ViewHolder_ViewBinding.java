/*
 * Wires and clears the view references of one BookTypeChoiceAdapter row holder: the constructor
 * looks up the classify text and the type container in the row view and stores them on the holder,
 * and unbind sets them back to null.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class BookTypeChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookTypeChoiceAdapter.ViewHolder target;

  @UiThread
  public BookTypeChoiceAdapter$ViewHolder_ViewBinding(BookTypeChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify_personal, "field 'tvClassify'", TextView.class);
    target.relChoicePersonalType = Utils.findRequiredViewAsType(source, R.id.rel_choice_personal_type, "field 'relChoicePersonalType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTypeChoiceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassify = null;
    target.relChoicePersonalType = null;
  }
}
