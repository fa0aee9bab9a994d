/*
 * Fills the six view fields of a BookShelfAdapter.ViewHolder from an inflated item view, and
 * clears them in unbind. Each lookup fails if its id is missing or has the wrong type. Binding the
 * same instance twice throws.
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

public class BookShelfAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a finished binding.
   */
  private BookShelfAdapter.ViewHolder target;

  @UiThread
  public BookShelfAdapter$ViewHolder_ViewBinding(BookShelfAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.bookItemImage = Utils.findRequiredViewAsType(source, R.id.book_item_image, "field 'bookItemImage'", ImageView.class);
    target.bookItemRighttop = Utils.findRequiredViewAsType(source, R.id.book_item_righttop, "field 'bookItemRighttop'", ImageView.class);
    target.noChoice = Utils.findRequiredViewAsType(source, R.id.nochoice, "field 'noChoice'", ImageView.class);
    // The title field is looked up by book_item_name in this layout.
    target.idBookItem = Utils.findRequiredViewAsType(source, R.id.book_item_name, "field 'idBookItem'", TextView.class);
    target.bookReadStatus = Utils.findRequiredViewAsType(source, R.id.book_read_status, "field 'bookReadStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfAdapter.ViewHolder target = this.target;
    // A repeated unbind is rejected rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShadow = null;
    target.bookItemImage = null;
    target.bookItemRighttop = null;
    target.noChoice = null;
    target.idBookItem = null;
    target.bookReadStatus = null;
  }
}
