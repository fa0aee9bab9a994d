/*
 * Fills the nine view fields of a BookTypeAdapter.ViewHolder from an inflated item view, and
 * clears them in unbind. Every lookup but one casts to the declared widget type and fails if the
 * id is missing or the type differs. splitLine is fetched as a plain View with no cast. unbind may
 * run only once.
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

public class BookTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets the guard detect a second call.
   */
  private BookTypeAdapter.ViewHolder target;

  @UiThread
  public BookTypeAdapter$ViewHolder_ViewBinding(BookTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", ImageView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mDesTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
    target.ivUpdateTag = Utils.findRequiredViewAsType(source, R.id.iv_top_three, "field 'ivUpdateTag'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    // No type is needed because the field is declared as View.
    target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
    // The labels list inside each row is itself a RecyclerView.
    target.recyclerLabels = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'recyclerLabels'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTypeAdapter.ViewHolder target = this.target;
    // Rejects a repeated unbind instead of clearing a holder that may be in use again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCover = null;
    target.mDesTv = null;
    target.mAuthorTv = null;
    target.ivUpdateTag = null;
    target.ivShadow = null;
    target.splitLine = null;
    target.recyclerLabels = null;
    target.tvNum = null;
  }
}
