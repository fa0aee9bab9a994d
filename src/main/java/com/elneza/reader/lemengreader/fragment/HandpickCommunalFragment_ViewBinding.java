/*
 * Binds HandpickCommunalFragment's recycler view, empty layout and refresh layout from the given
 * root view, and clears those three fields again on unbind.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.FixedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HandpickCommunalFragment_ViewBinding implements Unbinder {
  private HandpickCommunalFragment target;

  @UiThread
  public HandpickCommunalFragment_ViewBinding(HandpickCommunalFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'mRecyclerView'", FixedRecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout_hand_pick, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandpickCommunalFragment target = this.target;
    // Unbinding works only once; because target is cleared below, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.mSmartRefreshLayout = null;
  }
}
