/*
 * Fills the four view fields of a BookRecommendAdapter.ViewHolder from an inflated item view, and
 * clears them in unbind. Each lookup fails if its id is missing or has the wrong type, and a
 * second unbind throws.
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

public class BookRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the marker for a repeated call.
   */
  private BookRecommendAdapter.ViewHolder target;

  @UiThread
  public BookRecommendAdapter$ViewHolder_ViewBinding(BookRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'mTitleTv'", TextView.class);
    target.mKeywordTv = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mKeywordTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_book_des, "field 'mDesTv'", TextView.class);
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.img_book_cover, "field 'mCoverImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRecommendAdapter.ViewHolder target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mKeywordTv = null;
    target.mDesTv = null;
    target.mCoverImg = null;
  }
}
