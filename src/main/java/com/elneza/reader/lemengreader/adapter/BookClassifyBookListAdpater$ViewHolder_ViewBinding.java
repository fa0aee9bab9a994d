/*
 * Connects each view field of a classify-list row holder to its view inside the inflated row, and
 * later clears those fields. The constructor looks up six views by resource id in the source view,
 * checks each one's type and stores it on the holder. unbind then nulls the same six fields and
 * drops the holder.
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

public class BookClassifyBookListAdpater$ViewHolder_ViewBinding implements Unbinder {
  private BookClassifyBookListAdpater.ViewHolder target;

  @UiThread
  public BookClassifyBookListAdpater$ViewHolder_ViewBinding(
      BookClassifyBookListAdpater.ViewHolder target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class, so binding fails at once rather than leaving a field null.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", ImageView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
    target.ivUpdateTag = Utils.findRequiredViewAsType(source, R.id.iv_top_three, "field 'ivUpdateTag'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mDesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClassifyBookListAdpater.ViewHolder target = this.target;
    // After the first unbind the reference is null, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCover = null;
    target.mAuthorTv = null;
    target.ivUpdateTag = null;
    target.ivShadow = null;
    target.mDesTv = null;
  }
}
