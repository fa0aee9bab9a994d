/*
 * Connects BookCouponsActivity's view fields to the views in its layout, and sends clicks on the
 * back button and the reload text to the activity's onViewClicked. The constructor looks up each
 * id inside the given source view, failing at once if one is missing or has the wrong type. It
 * keeps the two clickable views so that unbind can remove their listeners. unbind clears every
 * field and listener and may be called only once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 书券明细界面的视图绑定
 */
public class BookCouponsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding has already been cleared.
   */
  private BookCouponsActivity target;

  private View ivBackView;
  private View tvReloadView;

  @UiThread
  public BookCouponsActivity_ViewBinding(final BookCouponsActivity target, View source) {
    this.target = target;

    // The description text is used in the exception message when the id is not found in the
    // layout.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further taps until the first one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_coupons, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_coupons, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.linLayoutFailed = Utils.findRequiredViewAsType(source, R.id.lin_layout_failed, "field 'linLayoutFailed'", LinearLayout.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
    // The reload text uses the same handler as the back button, so onViewClicked must tell the two
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchNothing = Utils.findRequiredViewAsType(source, R.id.search_nothing, "field 'searchNothing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCouponsActivity target = this.target;
    // A second call throws instead of failing later on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.linLayoutFailed = null;
    target.ivFailed = null;
    target.tvReload = null;
    target.searchNothing = null;

    // Listeners are removed so that these views no longer point back to the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
