/*
 * Binds MainActivity's pager, navigation drawer, drawer layout, radio group and three tab buttons.
 * It sends clicks on those tabs and on the book-update view to onViewClick through debouncing
 * listeners. Each clickable view is also kept in a field of this binding, so unbind can detach its
 * listener after nulling the activity's fields. A second unbind throws.
 */
package com.elneza.reader.lemengreader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.widget.UnrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View bookShopTabView;

  private View handpickTabView;

  private View bookshelfTabView;

  private View bookUpdateView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is first looked up, then stored and given a
    // listener.
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mViewPager'", UnrollViewPager.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // The lookup message names both the field and the method, so a missing view reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.main_tab_book_shop, "field 'mainTabBookShop' and method 'onViewClick'");
    target.mainTabBookShop = Utils.castView(view, R.id.main_tab_book_shop, "field 'mainTabBookShop'", RadioButton.class);
    bookShopTabView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread has run, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_handpick, "field 'mainTabHandpick' and method 'onViewClick'");
    target.mainTabHandpick = Utils.castView(view, R.id.main_tab_handpick, "field 'mainTabHandpick'", RadioButton.class);
    handpickTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.main_tab_bookshelf, "field 'mainTabBookshelf' and method 'onViewClick'");
    target.mainTabBookshelf = Utils.castView(view, R.id.main_tab_bookshelf, "field 'mainTabBookshelf'", RadioButton.class);
    bookshelfTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Book update has a click handler but no activity field, so unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.main_tab_book_update, "method 'onViewClick'");
    bookUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNavigationView = null;
    target.mDrawerLayout = null;
    target.mainTabBookShop = null;
    target.mainTabHandpick = null;
    target.radioGroup = null;
    target.mainTabBookshelf = null;

    // Detaching listeners stops the views from keeping anonymous listeners that reference the
    // unbound activity.
    bookShopTabView.setOnClickListener(null);
    bookShopTabView = null;
    handpickTabView.setOnClickListener(null);
    handpickTabView = null;
    bookshelfTabView.setOnClickListener(null);
    bookshelfTabView = null;
    bookUpdateView.setOnClickListener(null);
    bookUpdateView = null;
  }
}
