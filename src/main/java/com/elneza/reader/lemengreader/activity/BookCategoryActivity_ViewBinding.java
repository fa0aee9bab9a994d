/*
 * Butter Knife view binding for BookCategoryActivity. The constructor looks up each bound view in
 * the source view, writes it into the activity's field, and for five of them attaches a debouncing
 * click listener that forwards to onClick. It keeps those five views so that unbind can detach
 * their listeners after clearing the fields.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder, whose unbind undoes all of the constructor's work.
 */
public class BookCategoryActivity_ViewBinding implements Unbinder {
  private BookCategoryActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewHeadOrder;

  private View viewChapterExpand;

  private View viewDetailChapter;

  private View viewCategoryTop;

  @UiThread
  public BookCategoryActivity_ViewBinding(BookCategoryActivity target) {
    // With no source given, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCategoryActivity_ViewBinding(final BookCategoryActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView methods throw an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_order, "field 'ivHeadOrder' and method 'onClick'");
    target.ivHeadOrder = Utils.castView(view, R.id.iv_head_order, "field 'ivHeadOrder'", ImageView.class);
    viewHeadOrder = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // run, so a fast double tap reaches onClick once. Every bound view goes to the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_chapter, "field 'tvDetailChapter' and method 'onClick'");
    target.tvDetailChapter = Utils.castView(view, R.id.tv_detail_chapter, "field 'tvDetailChapter'", TextView.class);
    viewDetailChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chapter_expand, "field 'ivChapterExpand' and method 'onClick'");
    target.ivChapterExpand = Utils.castView(view, R.id.iv_chapter_expand, "field 'ivChapterExpand'", ImageView.class);
    viewChapterExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshChapter = Utils.findRequiredViewAsType(source, R.id.refresh_chapter, "field 'refreshChapter'", SmartRefreshLayout.class);
    target.tvTotalChapter = Utils.findRequiredViewAsType(source, R.id.tv_total_chapter, "field 'tvTotalChapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_category_top, "field 'rvCategoryTop' and method 'onClick'");
    target.rvCategoryTop = Utils.castView(view, R.id.lin_category_top, "field 'rvCategoryTop'", RelativeLayout.class);
    viewCategoryTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCategoryActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivHeadOrder = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvDetailChapter = null;
    target.ivChapterExpand = null;
    target.refreshChapter = null;
    target.tvTotalChapter = null;
    target.rvCategoryTop = null;

    // Listeners are removed because each anonymous listener holds the activity through target; the
    // views are then dropped as well.
    viewHeadOrder.setOnClickListener(null);
    viewHeadOrder = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDetailChapter.setOnClickListener(null);
    viewDetailChapter = null;
    viewChapterExpand.setOnClickListener(null);
    viewChapterExpand = null;
    viewCategoryTop.setOnClickListener(null);
    viewCategoryTop = null;
  }
}
