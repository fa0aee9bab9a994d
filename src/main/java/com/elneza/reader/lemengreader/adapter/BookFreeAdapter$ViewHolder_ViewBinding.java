/*
 * Connects the five view fields of a free/discount book row holder to the row's cover, title,
 * price, time-limit label and discount button. The constructor looks up each view by id and checks
 * its type. unbind nulls those fields and drops the holder, so calling it twice throws.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class BookFreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookFreeAdapter.ViewHolder target;

  @UiThread
  public BookFreeAdapter$ViewHolder_ViewBinding(BookFreeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or has another view class.
    target.bookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_free_item_image, "field 'bookCover'", ImageView.class);
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_free_item_title, "field 'bookTitle'", TextView.class);
    target.bookPrice = Utils.findRequiredViewAsType(source, R.id.tv_book_free_item_price, "field 'bookPrice'", TextView.class);
    target.timeLimit = Utils.findRequiredViewAsType(source, R.id.tv_book_free_item_time_limit, "field 'timeLimit'", TextView.class);
    target.disCountBuy = Utils.findRequiredViewAsType(source, R.id.tv_book_free_item_discount, "field 'disCountBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFreeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind fail.
    this.target = null;

    target.bookCover = null;
    target.bookTitle = null;
    target.bookPrice = null;
    target.timeLimit = null;
    target.disCountBuy = null;
  }
}
