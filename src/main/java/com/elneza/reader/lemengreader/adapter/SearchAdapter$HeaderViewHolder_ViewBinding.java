/*
 * Connects the nine views of the search header card to SearchAdapter.HeaderViewHolder's fields and
 * later disconnects them. The constructor looks up each view by id within the given root view,
 * checks its declared class and assigns it to the holder. unbind clears every one of those fields
 * and this object's target reference. The card's views then stay unreachable through the holder
 * after the binding is released. Each lookup fails when the id is missing from the layout or the
 * view found has a different class.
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

public class SearchAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.HeaderViewHolder target;

  @UiThread
  public SearchAdapter$HeaderViewHolder_ViewBinding(SearchAdapter.HeaderViewHolder target,
      View source) {
    // Kept so unbind can later clear the same holder's fields.
    this.target = target;

    // tv_title, tv_author and tv_content ids also appear in the list row binding. Each lookup
    // searches only the source view passed in, so the two holders get their own views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_bookpic, "field 'ivBookPic'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerTopLabels = Utils.findRequiredViewAsType(source, R.id.recycler_top_labels, "field 'recyclerTopLabels'", RecyclerView.class);
    target.simpleShowFirst = Utils.findRequiredViewAsType(source, R.id.simple_show_first, "field 'simpleShowFirst'", RelativeLayout.class);
    target.tvStartRead = Utils.findRequiredViewAsType(source, R.id.tv_start_read, "field 'tvStartRead'", TextView.class);
    target.tvReadList = Utils.findRequiredViewAsType(source, R.id.tv_read_list, "field 'tvReadList'", TextView.class);
    target.tvIntoShelf = Utils.findRequiredViewAsType(source, R.id.tv_into_shelf, "field 'tvIntoShelf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.HeaderViewHolder target = this.target;
    // A null target means unbind already ran; calling it twice throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBookPic = null;
    target.tvAuthor = null;
    target.tvContent = null;
    target.recyclerTopLabels = null;
    target.simpleShowFirst = null;
    target.tvStartRead = null;
    target.tvReadList = null;
    target.tvIntoShelf = null;
  }
}
