/*
 * Binds the six view fields of a ReadCommentDialog and routes clicks on the reload link and the
 * comment bar to its onViewClicked. The click handlers are DebouncingOnClickListener instances,
 * which ignore a rapid repeat tap. The two clicked views are kept so that unbind can detach their
 * listeners. unbind clears every field and listener once, and calling it again throws
 * IllegalStateException.
 */
package com.elneza.reader.lemengreader.dialog;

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

public class ReadCommentDialog_ViewBinding implements Unbinder {
  private ReadCommentDialog target;

  /**
   * Held only so unbind can remove the click listener from the reload view.
   */
  private View reloadView;

  /**
   * Held only so unbind can remove the click listener from the comment bar.
   */
  private View commentsView;

  @UiThread
  public ReadCommentDialog_ViewBinding(ReadCommentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadCommentDialog_ViewBinding(final ReadCommentDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerviewComments = Utils.findRequiredViewAsType(source, R.id.recyclerview_dialog_comments, "field 'recyclerviewComments'", RecyclerView.class);
    target.mRefreshComments = Utils.findRequiredViewAsType(source, R.id.refresh_dialog_comments, "field 'mRefreshComments'", SmartRefreshLayout.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
    target.searchNothing = Utils.findRequiredViewAsType(source, R.id.search_nothing, "field 'searchNothing'", TextView.class);
    // tv_reload is both a field and a click target, so it is fetched once as a plain View and then
    // cast, and one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
    target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linLayoutFailed = Utils.findRequiredViewAsType(source, R.id.lin_layout_failed, "field 'linLayoutFailed'", LinearLayout.class);
    // lin_comments has no field; only its click is wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.lin_comments, "method 'onViewClicked'");
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewComments = null;
    target.mRefreshComments = null;
    target.ivFailed = null;
    target.searchNothing = null;
    target.tvReload = null;
    target.linLayoutFailed = null;

    // Removing the listeners drops the anonymous handlers, which hold the dialog, before the saved
    // views are released.
    reloadView.setOnClickListener(null);
    reloadView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
  }
}
