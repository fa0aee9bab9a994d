/*
 * Connects the three view fields of a coupon-record row holder to the record's coupon list, date
 * text and container, and clears them again. The constructor looks up each view by id and checks
 * its type; unbind nulls the fields.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class BookCouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookCouponsAdapter.ViewHolder target;

  @UiThread
  public BookCouponsAdapter$ViewHolder_ViewBinding(BookCouponsAdapter.ViewHolder target,
      View source)
  {
    this.target = target;

    target.lvRechargeMore = Utils.findRequiredViewAsType(source, R.id.lv_recharge_more, "field 'lvRechargeMore'", ListView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCouponsAdapter.ViewHolder target = this.target;
    // A second unbind throws because the holder reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRechargeMore = null;
    target.tvDate = null;
    target.rlRecord = null;
  }
}
