/*
 * Binds the reading screen's views to fields of a ReadActivity and sends taps on thirteen of them
 * to the activity's single onViewClick handler. The constructor looks up each view by id under a
 * source view and casts it to the type of the field it fills. Every view that gets a click
 * listener is also kept in a field of this class, so that unbind can detach that listener later.
 * unbind clears the activity's view fields and those listeners; it belongs after construction and
 * may run only once per instance.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.ReadRecommendLayout;
import com.elneza.reader.lemengreader.widget.page.PageView;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null marks the instance as
   * already unbound.
   */
  private ReadActivity target;

  /**
   * This and the twelve fields below are read only in unbind, where each one lets the listener
   * attached in the constructor be removed from the same view.
   */
  private View addShelfClickView;

  private View preChapterClickView;

  private View nextChapterClickView;

  private View settingClickView;

  private View commentsClickView;

  private View linToAdClickView;

  private View categoryOrderClickView;

  private View shareClickView;

  private View voiceClickView;

  private View backClickView;

  private View alarmExitTimeClickView;

  private View exitVoiceClickView;

  private View toPayClickView;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    // Searches the whole window tree from the decor view, so the activity's content view must
    // already be set; a missing id makes the lookup fail with the description string passed for
    // that field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    // Reused temporary that holds each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that only fill a
    // field and get no listener.
    target.ivMessageRight = Utils.findRequiredViewAsType(source, R.id.iv_message_right, "field 'ivMessageRight'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", AppBarLayout.class);
    // Clickable views take two steps, a plain lookup then castView, because the uncast view is
    // also needed to store in a click-view field and to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_read_add_shelf, "field 'mAddShelfTv' and method 'onViewClick'");
    target.mAddShelfTv = Utils.castView(view, R.id.tv_read_add_shelf, "field 'mAddShelfTv'", ImageView.class);
    addShelfClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled; the guard is shared by all instances, so a quick tap on a second bound view can
    // also be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls this same method, so onViewClick has to tell the views apart by
        // v.getId().
        target.onViewClick(v);
      }
    });
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    target.mReadRecommend = Utils.findRequiredViewAsType(source, R.id.widget_read_recommend, "field 'mReadRecommend'", ReadRecommendLayout.class);
    target.mTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter' and method 'onViewClick'");
    target.mTvPreChapter = Utils.castView(view, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
    preChapterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter' and method 'onViewClick'");
    target.mTvNextChapter = Utils.castView(view, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
    nextChapterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.read_tv_night_mode, "field 'mTvNightMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_tv_setting, "field 'mTvSetting' and method 'onViewClick'");
    target.mTvSetting = Utils.castView(view, R.id.read_tv_setting, "field 'mTvSetting'", TextView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_comments, "field 'mTvComments' and method 'onViewClick'");
    // Stored without castView, so the field is a plain View and any view type in the layout under
    // this id is accepted.
    target.mTvComments = view;
    commentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Also stored uncast; it fills a field only and gets no listener.
    target.mNoAuthView = Utils.findRequiredView(source, R.id.rl_no_auth, "field 'mNoAuthView'");
    target.mBookChapterPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_book_chapter_price, "field 'mBookChapterPriceTv'", TextView.class);
    target.mPayTips = Utils.findRequiredViewAsType(source, R.id.title_tips_to_pay, "field 'mPayTips'", TextView.class);
    target.mChargeTv = Utils.findRequiredViewAsType(source, R.id.tv_to_charge, "field 'mChargeTv'", TextView.class);
    target.mCoinTv = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mCoinTv'", TextView.class);
    target.mCouponsTv = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mCouponsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_to_ad, "field 'linToAd' and method 'onViewClick'");
    target.linToAd = Utils.castView(view, R.id.lin_to_ad, "field 'linToAd'", LinearLayout.class);
    linToAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvRemainChance = Utils.findRequiredViewAsType(source, R.id.tv_remain_chance, "field 'tvRemainChance'", TextView.class);
    target.mAutoSubscribeCb = Utils.findRequiredViewAsType(source, R.id.cb_auto_subscribe, "field 'mAutoSubscribeCb'", CheckBox.class);
    target.tvButtonDesc = Utils.findRequiredViewAsType(source, R.id.tv_buttom, "field 'tvButtonDesc'", TextView.class);
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_category_order, "field 'ivCategoryOrder' and method 'onViewClick'");
    target.ivCategoryOrder = Utils.castView(view, R.id.iv_category_order, "field 'ivCategoryOrder'", ImageView.class);
    categoryOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.readBottomVoice = Utils.findRequiredViewAsType(source, R.id.read_bottom_voice, "field 'readBottomVoice'", LinearLayout.class);
    target.readVoiceSpeedProgress = Utils.findRequiredViewAsType(source, R.id.read_voice_speed_progress, "field 'readVoiceSpeedProgress'", SeekBar.class);
    target.rlReadVoice = Utils.findRequiredViewAsType(source, R.id.rl_read_voice, "field 'rlReadVoice'", RecyclerView.class);
    target.bottomVoiceTime = Utils.findRequiredViewAsType(source, R.id.read_bottom_voice_time, "field 'bottomVoiceTime'", LinearLayout.class);
    target.llVoiceTime = Utils.findRequiredViewAsType(source, R.id.ll_voice_time, "field 'llVoiceTime'", ListView.class);
    // From here on, views are looked up only to receive a listener; no activity field holds them,
    // so this class's click-view fields are their only references here.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "method 'onViewClick'");
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_book_detail, "method 'onViewClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_alarm_exit_time, "method 'onViewClick'");
    alarmExitTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_exit_voice, "method 'onViewClick'");
    exitVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_pay, "method 'onViewClick'");
    toPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadActivity target = this.target;
    // A second call, or a call after the target was cleared, fails here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets below, so any later call hits the check above.
    this.target = null;

    // Nulls every view field that the constructor filled, so the activity holds no references into
    // the view tree after unbinding.
    target.ivMessageRight = null;
    target.tvComment = null;
    target.mDlSlide = null;
    target.mAblTopMenu = null;
    target.mAddShelfTv = null;
    target.mPvPage = null;
    target.mReadRecommend = null;
    target.mTvPageTip = null;
    target.mLlBottomMenu = null;
    target.mTvPreChapter = null;
    target.mSbChapterProgress = null;
    target.mTvNextChapter = null;
    target.mTvCategory = null;
    target.mTvNightMode = null;
    target.mTvSetting = null;
    target.mTvComments = null;
    target.mNoAuthView = null;
    target.mBookChapterPriceTv = null;
    target.mPayTips = null;
    target.mChargeTv = null;
    target.mCoinTv = null;
    target.mCouponsTv = null;
    target.linToAd = null;
    target.tvRemainChance = null;
    target.mAutoSubscribeCb = null;
    target.tvButtonDesc = null;
    target.mLvCategory = null;
    target.ivCategoryOrder = null;
    target.readBottomVoice = null;
    target.readVoiceSpeedProgress = null;
    target.rlReadVoice = null;
    target.bottomVoiceTime = null;
    target.llVoiceTime = null;

    // Each listener captured the target activity, so removing it keeps a still-attached view from
    // calling onViewClick after unbinding. The field is nulled only after its own listener is
    // removed.
    addShelfClickView.setOnClickListener(null);
    addShelfClickView = null;
    preChapterClickView.setOnClickListener(null);
    preChapterClickView = null;
    nextChapterClickView.setOnClickListener(null);
    nextChapterClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    commentsClickView.setOnClickListener(null);
    commentsClickView = null;
    linToAdClickView.setOnClickListener(null);
    linToAdClickView = null;
    categoryOrderClickView.setOnClickListener(null);
    categoryOrderClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    alarmExitTimeClickView.setOnClickListener(null);
    alarmExitTimeClickView = null;
    exitVoiceClickView.setOnClickListener(null);
    exitVoiceClickView = null;
    toPayClickView.setOnClickListener(null);
    toPayClickView = null;
  }
}
