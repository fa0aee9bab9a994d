/*
 * Connects a simple book tile's image and title views to the holder's two fields, and clears them
 * in unbind. Each lookup checks the view's id and class and throws on a mismatch. A second unbind
 * throws because the holder reference is already gone.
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

public class BookItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookItemAdapter.ViewHolder target;

  @UiThread
  public BookItemAdapter$ViewHolder_ViewBinding(BookItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.bookItemImage = Utils.findRequiredViewAsType(source, R.id.book_item_image, "field 'bookItemImage'", ImageView.class);
    target.idBookItem = Utils.findRequiredViewAsType(source, R.id.book_item_text, "field 'idBookItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookItemAdapter.ViewHolder target = this.target;
    // The null check is what turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookItemImage = null;
    target.idBookItem = null;
  }
}
