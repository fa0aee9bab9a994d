/*
 * Fills the five view fields of a BookItemOriginalAdapter.ViewHolder from an inflated item view,
 * and clears them again later. The constructor looks up each id in the source view and casts it to
 * the declared type, failing if a view is missing or has the wrong type. Calling unbind clears
 * every field, and only one call is allowed per binding.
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

public class BookItemOriginalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BookItemOriginalAdapter.ViewHolder target;

  @UiThread
  public BookItemOriginalAdapter$ViewHolder_ViewBinding(BookItemOriginalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.bookItemImage = Utils.findRequiredViewAsType(source, R.id.book_item_image, "field 'bookItemImage'", ImageView.class);
    target.bookItemRighttop = Utils.findRequiredViewAsType(source, R.id.book_item_righttop, "field 'bookItemRighttop'", ImageView.class);
    target.noChoice = Utils.findRequiredViewAsType(source, R.id.nochoice, "field 'noChoice'", ImageView.class);
    target.idBookItem = Utils.findRequiredViewAsType(source, R.id.book_item_text, "field 'idBookItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookItemOriginalAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently clearing fields on a holder that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // holder alive.
    this.target = null;

    target.ivShadow = null;
    target.bookItemImage = null;
    target.bookItemRighttop = null;
    target.noChoice = null;
    target.idBookItem = null;
  }
}
