/*
 * Connects BookShopFragment's annotated fields to views in the inflated layout and sends clicks on
 * the empty layout to onViewClicked. unbind reverses this, nulling the fields and removing the
 * click listener.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.TopToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookShopFragment_ViewBinding implements Unbinder {
  private BookShopFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View emptyLayoutView;

  @UiThread
  public BookShopFragment_ViewBinding(final BookShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.emptyLayout_book_shop, "field 'mEmptyLayout' and method 'onViewClicked'");
    target.mEmptyLayout = Utils.castView(view, R.id.emptyLayout_book_shop, "field 'mEmptyLayout'", EmptyLayout.class);
    emptyLayoutView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
    // itself, so quick double taps trigger only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_book_shop, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_book_shop, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.bookshop = Utils.findRequiredView(source, R.id.bookshop, "field 'bookshop'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.topToolbar_shop, "field 'toolbar'", TopToolBar.class);
    target.linLayoutAllBook = Utils.findRequiredViewAsType(source, R.id.lin_all_book_shop, "field 'linLayoutAllBook'", LinearLayout.class);
    target.rvBookClassify = Utils.findRequiredViewAsType(source, R.id.rv_book_classify, "field 'rvBookClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShopFragment target = this.target;
    // Calling unbind a second time fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.bookshop = null;
    target.toolbar = null;
    target.linLayoutAllBook = null;
    target.rvBookClassify = null;

    // Removing the listener stops the view from still holding a reference to the fragment through
    // the anonymous listener.
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
  }
}
