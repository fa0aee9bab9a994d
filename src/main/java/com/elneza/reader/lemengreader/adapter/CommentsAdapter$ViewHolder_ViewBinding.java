/*
 * Connects the twelve views of a CommentsAdapter row to its holder: avatar, nickname, date,
 * comment text, reply count, praise count, reply list, divider, reply container, more-replies
 * link, expand toggle and author tag. The constructor looks each one up by id in the row view, and
 * unbind drops all of them along with the holder reference.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class CommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapter.ViewHolder target;

  @UiThread
  public CommentsAdapter$ViewHolder_ViewBinding(CommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so if an id is absent or the view has another type, the
    // constructor throws and the holder is left only partly bound.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNick'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvCommentSecond = Utils.findRequiredViewAsType(source, R.id.tv_comment_second, "field 'tvCommentSecond'", TextView.class);
    target.tvCommentSupport = Utils.findRequiredViewAsType(source, R.id.tv_comment_support, "field 'tvCommentSupport'", TextView.class);
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'lvComments'", RecyclerView.class);
    // The divider is kept as a plain View because only its visibility is changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rlComments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
    target.tvOtherComments = Utils.findRequiredViewAsType(source, R.id.tv_other_comments, "field 'tvOtherComments'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author_info, "field 'tvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.ViewHolder target = this.target;
    // Nulling target before the fields are cleared makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvNick = null;
    target.tvDate = null;
    target.tvComments = null;
    target.tvCommentSecond = null;
    target.tvCommentSupport = null;
    target.lvComments = null;
    target.line = null;
    target.rlComments = null;
    target.tvOtherComments = null;
    target.tvOpen = null;
    target.tvAuthor = null;
  }
}
