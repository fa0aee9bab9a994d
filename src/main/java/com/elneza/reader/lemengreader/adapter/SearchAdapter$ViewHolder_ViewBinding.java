/*
 * Wires the ten views of a search result row into SearchAdapter.ViewHolder and releases them on
 * unbind. Eight views are looked up with a check against their declared widget class. The two
 * divider views, split_line and line, are fetched as plain View with findRequiredView. unbind may
 * run only once: it nulls every field and its own target, and a repeated call fails on the cleared
 * target.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    // Held so unbind can null the same holder's fields later.
    this.target = target;

    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mDesTv'", TextView.class);
    target.imgAddToShelf = Utils.findRequiredViewAsType(source, R.id.img_add_to_shelf, "field 'imgAddToShelf'", ImageView.class);
    target.recyclerLabels = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'recyclerLabels'", RecyclerView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    // No class check is needed here, because the holder declares these two fields as View.
    target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.simpleShow = Utils.findRequiredViewAsType(source, R.id.simple_show, "field 'simpleShow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mTitleTv = null;
    target.mAuthorTv = null;
    target.mDesTv = null;
    target.imgAddToShelf = null;
    target.recyclerLabels = null;
    target.ivShadow = null;
    target.splitLine = null;
    target.line = null;
    target.simpleShow = null;
  }
}
