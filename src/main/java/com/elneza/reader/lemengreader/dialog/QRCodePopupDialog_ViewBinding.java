/*
 * Binds the two ImageViews and the RelativeLayout of a QRCodePopupDialog by id and releases them
 * in unbind. The single-argument constructor looks them up under the dialog window's decor view.
 * unbind may be called once, and after that it throws IllegalStateException.
 */
package com.elneza.reader.lemengreader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class QRCodePopupDialog_ViewBinding implements Unbinder {
  private QRCodePopupDialog target;

  @UiThread
  public QRCodePopupDialog_ViewBinding(QRCodePopupDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodePopupDialog_ViewBinding(QRCodePopupDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    target.rlPopup = Utils.findRequiredViewAsType(source, R.id.rl_popup, "field 'rlPopup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodePopupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding as spent.
    this.target = null;

    target.ivAd = null;
    target.ivDismiss = null;
    target.rlPopup = null;
  }
}
