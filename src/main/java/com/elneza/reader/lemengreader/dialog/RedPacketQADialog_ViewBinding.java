/*
 * Binds the dialog's question text, hint text, list and confirm button from the given root view
 * onto the dialog's fields. Taps on the confirm and close views are sent to the dialog's OnClick
 * method through debounced listeners. unbind() undoes all of this and can run only once per
 * binding.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class RedPacketQADialog_ViewBinding implements Unbinder {
  private RedPacketQADialog target;

  private View confirmView;

  private View closeView;

  @UiThread
  public RedPacketQADialog_ViewBinding(RedPacketQADialog target) {
    // Searches from the dialog window's decor view, so the dialog must already have its window and
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketQADialog_ViewBinding(final RedPacketQADialog target, View source) {
    this.target = target;

    View view;
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The confirm view is stored both on the dialog and in confirmView, so unbind can detach its
    // listener after the dialog's field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The close view has no field on the dialog, so closeView is the only reference unbind has to
    // it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketQADialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvHint = null;
    target.recyclerView = null;
    target.tvConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
