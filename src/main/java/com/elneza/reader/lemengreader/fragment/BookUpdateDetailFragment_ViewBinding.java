/*
 * Binds BookUpdateDetailFragment's list, refresh layout and empty layout from the inflated view,
 * and routes taps on the empty layout to onViewClicked. unbind nulls those fields and detaches the
 * listener, so it can run only once.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookUpdateDetailFragment_ViewBinding implements Unbinder {
  private BookUpdateDetailFragment target;

  /**
   * Stored so unbind can clear the listener it sets below.
   */
  private View emptyLayoutView;

  @UiThread
  public BookUpdateDetailFragment_ViewBinding(final BookUpdateDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_updateView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_update_detail, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Throws if the layout lacks this id; the text describes the field and method in the error.
    view = Utils.findRequiredView(source, R.id.emptyLayout_book_update_detail, "field 'mEmptyLayout' and method 'onViewClicked'");
    target.mEmptyLayout = Utils.castView(view, R.id.emptyLayout_book_update_detail, "field 'mEmptyLayout'", EmptyLayout.class);
    emptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookUpdateDetailFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyLayout = null;

    // Detaches the listener so the view no longer refers to the fragment.
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
  }
}
