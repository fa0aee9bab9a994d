/*
 * Attaches LuckyDrawActivity's fields and click handling to a layout and detaches them again. The
 * constructor looks up the back icon, the toolbar and the panel as typed fields. It also registers
 * a debouncing click listener on the back icon, the play-again text, the action button and the
 * record text, each one forwarding to onViewClicked. Those four clicked views are kept so that
 * unbind can remove their listeners. unbind nulls the fields, clears the listeners and works only
 * once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.LuckyMoneyPanelView.LuckyMonkeyPanelView;

public class LuckyDrawActivity_ViewBinding implements Unbinder {
  private LuckyDrawActivity target;

  private View viewIvBack;

  private View viewPlayAgain;

  private View viewBtnAction;

  private View viewRecord;

  @UiThread
  public LuckyDrawActivity_ViewBinding(LuckyDrawActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyDrawActivity_ViewBinding(final LuckyDrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid repeated taps
    // reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTop = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolbarTop'", Toolbar.class);
    target.mLuckyMonkeyPanelView = Utils.findRequiredViewAsType(source, R.id.lucky_panel, "field 'mLuckyMonkeyPanelView'", LuckyMonkeyPanelView.class);
    // Views that only carry a click method get no activity field; they are held here only so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_play_again, "method 'onViewClicked'");
    viewPlayAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'onViewClicked'");
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    viewRecord = view;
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
    LuckyDrawActivity target = this.target;
    // target is cleared before any cleanup, so a second call throws here and never touches the
    // already-null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbarTop = null;
    target.mLuckyMonkeyPanelView = null;

    // Detaching the listeners stops taps after unbinding from calling onViewClicked on an activity
    // whose bound fields are now null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewPlayAgain.setOnClickListener(null);
    viewPlayAgain = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}
