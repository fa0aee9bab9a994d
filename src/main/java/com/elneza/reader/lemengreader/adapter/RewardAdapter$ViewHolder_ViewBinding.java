/*
 * Binds the five views of one RewardAdapter row and later releases them. The constructor finds
 * each view by id inside the row's root view, checks its class and writes it into the holder's
 * field. unbind nulls those fields and this object's own target, so the holder no longer reaches
 * the inflated views. A lookup fails when the layout lacks the id or the view has another class.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class RewardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardAdapter.ViewHolder target;

  @UiThread
  public RewardAdapter$ViewHolder_ViewBinding(RewardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoinOrigin = Utils.findRequiredViewAsType(source, R.id.tv_coin_origin, "field 'tvCoinOrigin'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardAdapter.ViewHolder target = this.target;
    // The target doubles as a bound flag: the first unbind clears it, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvCoinOrigin = null;
    target.tvCoin = null;
  }
}
