/*
 * Connects ExitDialog's six view fields to views found by id in the given root, by default the
 * dialog window's decor view. The fields are cover, title, description, exit, cancel and the
 * recommended area. unbind clears them. Each lookup is required, so a missing id or a wrong view
 * type fails while binding instead of surfacing later as a null.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class ExitDialog_ViewBinding implements Unbinder {
  private ExitDialog dialog;

  @UiThread
  public ExitDialog_ViewBinding(ExitDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public ExitDialog_ViewBinding(ExitDialog dialog, View source) {
    this.dialog = dialog;

    dialog.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    dialog.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    dialog.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    dialog.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    dialog.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    dialog.rlRecommended = Utils.findRequiredViewAsType(source, R.id.rl_recommended, "field 'rlRecommended'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitDialog dialog = this.dialog;
    if (dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so a repeated unbind throws at the
    // null check above instead of clearing twice.
    this.dialog = null;

    dialog.ivCover = null;
    dialog.tvTitle = null;
    dialog.tvContent = null;
    dialog.tvExit = null;
    dialog.tvCancle = null;
    dialog.rlRecommended = null;
  }
}
