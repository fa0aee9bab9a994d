/*
 * Attaches the chapter title text and marker image of a ChapterListAdapter row to its holder, and
 * unbind detaches them so the holder no longer refers to the row's views.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class ChapterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChapterListAdapter.ViewHolder target;

  @UiThread
  public ChapterListAdapter$ViewHolder_ViewBinding(ChapterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row view or the view is
    // of another type.
    target.tvChapterList = Utils.findRequiredViewAsType(source, R.id.tv_chapter_list, "field 'tvChapterList'", TextView.class);
    target.ivChapterList = Utils.findRequiredViewAsType(source, R.id.iv_chapter_list, "field 'ivChapterList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterListAdapter.ViewHolder target = this.target;
    // Clearing target first means a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChapterList = null;
    target.ivChapterList = null;
  }
}
