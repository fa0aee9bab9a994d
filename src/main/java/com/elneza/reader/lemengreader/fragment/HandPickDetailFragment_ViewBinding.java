/*
 * Connects the fragment's view fields to the inflated layout and later disconnects them. The
 * constructor looks up each id under the source view and assigns the result to the target's
 * fields. Lookup fails if a required view is missing or has the wrong type. unbind sets every
 * field and the target reference back to null, so the fragment's null checks on mRefreshLayout
 * detect a torn-down view.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HandPickDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HandPickDetailFragment target;

  @UiThread
  public HandPickDetailFragment_ViewBinding(HandPickDetailFragment target, View source) {
    this.target = target;

    // The string argument names the field in the exception message when the id is not found under
    // source.
    target.scroll = Utils.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_handpick, "field 'mBanner'", Banner.class);
    target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mRecommendTv'", TextView.class);
    target.mRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'mRecommendRecycler'", RecyclerView.class);
    target.mThemeRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_theme, "field 'mThemeRecycler'", RecyclerView.class);
    target.mBottomTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'mBottomTitleTv'", TextView.class);
    target.mBottomRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_book_bottom, "field 'mBottomRecycler'", RecyclerView.class);
    target.mBottomTitleView = Utils.findRequiredView(source, R.id.rll_bottom_title, "field 'mBottomTitleView'");
    target.mBottomTitleArrow = Utils.findRequiredViewAsType(source, R.id.img_bottom_arrow, "field 'mBottomTitleArrow'", ImageView.class);
    target.mLabelsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'mLabelsRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_handpick_detail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandPickDetailFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    // Nulling the fields lets async callbacks such as onSuccess and onError see that the views are
    // gone.
    target.scroll = null;
    target.mBanner = null;
    target.mRecommendTv = null;
    target.mRecommendRecycler = null;
    target.mThemeRecycler = null;
    target.mBottomTitleTv = null;
    target.mBottomRecycler = null;
    target.mBottomTitleView = null;
    target.mBottomTitleArrow = null;
    target.mLabelsRecycler = null;
    target.mRefreshLayout = null;
  }
}
