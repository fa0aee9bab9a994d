/*
 * ButterKnife binding for BookThemeAdapter.ViewHolder. The constructor looks up the title, nested
 * list and arrow views under the source view and assigns them to the holder's fields. It fails if
 * any id is absent or has the wrong type. unbind clears those fields and may be called only once.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class BookThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookThemeAdapter.ViewHolder target;

  @UiThread
  public BookThemeAdapter$ViewHolder_ViewBinding(BookThemeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_theme_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_book_theme, "field 'mRecyclerView'", RecyclerView.class);
    target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.img_item_theme_arrow, "field 'mArrowImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookThemeAdapter.ViewHolder target = this.target;
    // target is nulled below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mArrowImg = null;
  }
}
