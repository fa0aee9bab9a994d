/*
 * Binds BookUpdateFragment's views to its fields by id and routes clicks on the empty layout to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener. A
 * second call to unbind throws.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.TopToolBar;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BookUpdateFragment_ViewBinding implements Unbinder
{
  private BookUpdateFragment target;

  private View viewEmptyLayout;

  /**
   * Each required lookup fails with an exception naming the field if its id is missing or the view
   * has the wrong type.
   */
  @UiThread
  public BookUpdateFragment_ViewBinding(final BookUpdateFragment target, View source)
  {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emptyLayout_book_update, "field 'mEmptyLayout' and method 'onViewClicked'");
    target.mEmptyLayout = Utils.castView(view, R.id.emptyLayout_book_update, "field 'mEmptyLayout'", EmptyLayout.class);
    // The empty layout is kept so unbind can detach its click listener.
    viewEmptyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked();
      }
    });

    target.mDateIndicatorView = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'mDateIndicatorView'", ScrollIndicatorView.class);

    target.mUpdateViewPager = Utils.findRequiredViewAsType(source, R.id.update_view_pager, "field 'mUpdateViewPager'", ViewPager.class);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.topbar_update, "field 'toolbar'", TopToolBar.class);
  }

  @CallSuper
  @Override
  public void unbind()
  {
    BookUpdateFragment target = this.target;
    // Clearing target below makes a second unbind detectable here.
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mEmptyLayout = null;
    target.mDateIndicatorView = null;
    target.mUpdateViewPager = null;
    target.toolbar = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    viewEmptyLayout.setOnClickListener(null);
    viewEmptyLayout = null;

  }
}
