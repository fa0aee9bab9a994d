/*
 * Lists comments with their author, time, text, praise count and first replies, along with actions
 * for replying, opening full details and praising. Each ViewHolder binds one CommentsBean, records
 * its praise state and comment code, and wires click handlers that open a reply dialog, start
 * CommentsActivity or send a praise request. When foldEnabled is set, long comment text is cut to
 * three lines after layout, and tvOpen toggles it open and closed. A successful praise response
 * flips the holder's state, updates the label and icon, and writes the new state back into the
 * row's bean.
 */
package com.elneza.reader.lemengreader.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.CommentsActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.CommentsBean;
import com.elneza.reader.lemengreader.bean.CommentsReplyBean;
import com.elneza.reader.lemengreader.bean.EditReplayCommentEntity;
import com.elneza.reader.lemengreader.dialog.AddCommentDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.DateUtils;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.ImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommentsAdapter extends BaseListAdapter<CommentsBean> {

    /**
     * 回复文本是否可以展开收起
     */
    private boolean foldEnabled = true;

    /**
     * 设置评/回复论文本是否可以展开收起
     *
     * @param foldEnabled 是否可以展开收起
     */
    public void setFoldEnabled(boolean foldEnabled) {
        // This is read only in bindData, so changing it affects rows bound afterwards, not those
        // already on screen.
        this.foldEnabled = foldEnabled;
    }

    @Override
    protected IViewHolder<CommentsBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<CommentsBean> {
        @BindView(R.id.iv_head_portrait)
        ImageView ivHeadPortrait;
        @BindView(R.id.tv_nick_name)
        TextView tvNick;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_comment_second)
        TextView tvCommentSecond;
        @BindView(R.id.tv_comment_support)
        TextView tvCommentSupport;
        @BindView(R.id.lv_comments)
        RecyclerView lvComments;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.rl_comments)
        RelativeLayout rlComments;
        @BindView(R.id.tv_other_comments)
        TextView tvOtherComments;
        @BindView(R.id.tv_open)
        TextView tvOpen;
        @BindView(R.id.tv_author_info)
        TextView tvAuthor;
        /**
         * praiseCount and praised mirror the bound comment and change after a successful praise
         * response; commentCode is used by the reply list's click handler.
         */
        private int praiseCount;
        private boolean praised;
        private String commentCode;
        private int lineCount;
        /**
         * This is the number of lines shown when folded, and toggleExpand compares the current
         * line count to it to tell folded text from open text.
         */
        private final int maxLines = 3;

        @Override
        protected int getLayoutId() {
            return R.layout.item_comments;
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(CommentsBean data, int position) {
            // Stored so the item clicks in showReplies can open a reply dialog under this comment.
            commentCode = data.getCommentCode();

            ImageUtils.loadImage(getContext(), data.getHeader(), ivHeadPortrait);
            tvNick.setText(data.getNick());
            if (data.getAuthor()) {
                tvAuthor.setVisibility(View.VISIBLE);
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
            tvDate.setText(DateUtils.formatPostTime(data.getAddTime(), System.currentTimeMillis()));
            tvComments.setText(data.getContent());
            // With folding off, maxLines and ellipsis are not touched here.
            if (foldEnabled) {
                foldComments();
            }

            // Praise state, count and icon come from this row's own data, which the praise click
            // uses; a zero count shows empty text.
            praised = data.isPraise();
            praiseCount = data.getPraiseNum();
            Drawable drawable;
            if (praised) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_good_support);
            } else {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_good);
            }
            // Bounds must be set because setCompoundDrawables draws only within the drawable's
            // given bounds, here a 12 dp square.
            drawable.setBounds(0, 0, DensityUtil.dp2px(12.0f), DensityUtil.dp2px(12.0f));
            tvCommentSupport.setCompoundDrawables(drawable, null, null, null);
            if (data.getPraiseNum() > 0) {
                String comments = String.format("%s", data.getPraiseNum());
                tvCommentSupport.setText(comments);
            } else {
                tvCommentSupport.setText("");
            }
            // Listeners are attached again on every bind so they capture this row's bean rather
            // than one left from a recycled row.
            bindActions(data);

            line.setVisibility(data.isLine() ? View.VISIBLE : View.GONE);
            List<CommentsReplyBean> replyList = data.getReplyList();
            // A null or empty reply list hides the reply container, and the rlComments null check
            // guards only that branch.
            if (replyList != null && replyList.size() > 0) {
                tvOtherComments.setVisibility(View.GONE);
                showReplies(replyList);
            } else {
                if (rlComments != null) {
                    rlComments.setVisibility(View.GONE);
                    tvOtherComments.setVisibility(View.GONE);
                }
            }
            if (data.getReplyNum() > 0) {
                String replies = String.format("%s", data.getReplyNum());
                tvCommentSecond.setText(replies);

                // The more-replies link shows only when there are more than two replies and the
                // bean carries fewer than the total; its count subtracts two from the total, so
                // replyNum 5 shows 3 remaining.
                if (data.getReplyNum() > 2) {
                    if (data.getReplyList() != null && data.getReplyList().size() < data.getReplyNum()) {
                        tvOtherComments.setVisibility(View.VISIBLE);
                        tvOtherComments.setText(String.format("查看剩余%s条回复......", data.getReplyNum() - 2));
                    }
                }

            } else {
                tvCommentSecond.setText("");
            }

            tvOpen.setOnClickListener(v -> toggleExpand());
        }

        /**
         * 回复文本是否可以展开收起
         */
        private void foldComments() {
            // Lifting the limit first lets the posted check measure the full line count, even when
            // a recycled row was folded before.
            tvComments.setMaxLines(Integer.MAX_VALUE);
            // getLineCount is valid only after layout, so the check runs in a Runnable posted to
            // the view's queue.
            tvComments.post(new Runnable() {
                @Override
                public void run() {
                    lineCount = tvComments.getLineCount();
                    // For example, 5 lines is more than 3, so the text is cut to 3 lines with an
                    // ending ellipsis and tvOpen is shown; with 2 lines, tvOpen is hidden.
                    if (lineCount <= maxLines) {
                        //小于等于maxLines
                        tvOpen.setVisibility(View.GONE);
                        tvComments.setEllipsize(null);
                    } else {
                        //大于maxLines行设置收起折叠部分
                        tvOpen.setVisibility(View.VISIBLE);
                        tvComments.setMaxLines(maxLines);
                        tvComments.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            });
        }

        /**
         * 评论展开方法
         */
        private void toggleExpand() {
            // Does nothing unless foldComments made tvOpen visible.
            if (tvOpen.getVisibility() == View.VISIBLE) {
                Drawable drawable = null;
                // Folded text reports exactly maxLines, while opened text reports more, because
                // foldComments shows tvOpen only for comments longer than maxLines.
                if (tvComments.getLineCount() == maxLines) {
                    //展开评论
                    tvComments.setEllipsize(null);
                    tvComments.setMaxLines(50);
                    tvOpen.setBackgroundResource(R.color.nothing);//maxLines以下无背景
                    //向上箭头
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.arrow_up);
                } else {
                    //收缩评论，多的折叠掉
                    tvComments.setEllipsize(TextUtils.TruncateAt.END);
                    tvComments.setMaxLines(maxLines);
                    tvOpen.setBackgroundResource(R.drawable.tangle);//maxLines以上有背景
                    //向下箭头
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.arrow_down);
                }
                // getDrawable may return null, and passing null to setCompoundDrawables removes
                // the arrow.
                if (drawable != null) {
                    drawable.setBounds(0, 0, DensityUtil.dp2px(8.0f), DensityUtil.dp2px(6.0f));
                }
                tvOpen.setCompoundDrawables(null, null, drawable, null);
            }
        }

        // 操作
        private void bindActions(CommentsBean data) {
            /*回复评论*/
            tvCommentSecond.setOnClickListener(v -> new AddCommentDialog(getContext(), 2, data.getCommentCode()).show());
            /*回复评论*/
            tvComments.setOnClickListener(v -> new AddCommentDialog(getContext(), 2, data.getCommentCode()).show());
            // Opens CommentsActivity for this comment, passing a title and the comment code as
            // extras.
            tvOtherComments.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), CommentsActivity.class);
                intent.putExtra("top_title_type", "评论详情");
                intent.putExtra("other_message", data.getCommentCode());
                getContext().startActivity(intent);
            });
            tvCommentSupport.setOnClickListener(v -> {
                // The request type follows the holder's praised flag: 1 withdraws an existing
                // praise and 0 adds one.
                if (praised) {//已赞同，取消赞同
                    praiseComment(data, 1);
                } else {//未赞同，点赞
                    praiseComment(data, 0);
                }
            });
        }

        // 显示回复列表
        private void showReplies(List<CommentsReplyBean> list) {
            // The layout manager and adapter are built anew on each bind, so a recycled row never
            // shows the previous comment's replies.
            rlComments.setVisibility(View.VISIBLE);
            //1.创建一个布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //2.给RecyclerView对象设置布局管理器
            lvComments.setLayoutManager(layoutManager);
            lvComments.setHasFixedSize(true);
            // Turning nested scrolling off keeps the inner reply list from scrolling on its own
            // inside its parent.
            lvComments.setNestedScrollingEnabled(false);
            //3.设置适配器
            EasyTextAdapter adapter = new EasyTextAdapter();
            lvComments.setAdapter(adapter);
            adapter.refreshItems(list);
            //4.设置Item点击相应事件
            adapter.setOnItemClickListener((view, pos) -> {
                if (list != null) {
                    // Checks that the position is within the list before opening a reply dialog
                    // for that reply.
                    if (list.size() > pos) {
                        new AddCommentDialog(getContext(), commentCode, list.get(pos)).show();
                    }
                }
            });
        }

        /**
         * @param comment 评论
         * @param type    点赞状态 0：点赞 1：取消点赞
         */
        private void praiseComment(CommentsBean comment, int type) {
            // subscribeOn puts the request on the io scheduler, while observeOn makes the mapping
            // and the callbacks run on the main thread, where the views are changed.
            RetrofitHelper.getCommentService().praiseComment(comment.getCommentCode(), type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new RetrofitHelper.HttpResultFunc<EditReplayCommentEntity>())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<EditReplayCommentEntity>(getContext(), CommentsAdapter.TAG) {

                        @Override
                        public void onSuccess(EditReplayCommentEntity o) {
                            onPraiseResult(o);
                        }

                        public void onPraiseResult(EditReplayCommentEntity data) {
                            // The base success handling runs first; a null result or a bus code
                            // other than "0" leaves the views unchanged.
                            super.onSuccess(data);
                            if (data == null || !"0".equals(data.getBusCode())) {
                                return;
                            }
                            Drawable drawable;
                            // The toggle follows the local flag, not the request type; for
                            // example, praised true with count 4 becomes false and 3, and a count
                            // of 1 becomes 0, which is shown as empty text.
                            if (praised) {
                                praiseCount--;
                                praised = false;
                                drawable = ContextCompat.getDrawable(ViewHolder.this.getContext(), R.drawable.ic_good);
                            } else {
                                praiseCount++;
                                praised = true;
                                drawable = ContextCompat.getDrawable(ViewHolder.this.getContext(), R.drawable.ic_good_support);
                            }
                            // A zero count shows empty text, matching how bindData shows zero
                            // praises.
                            if (praiseCount == 0) {
                                tvCommentSupport.setText("");
                            } else {
                                String comments = String.format("%s", praiseCount);
                                tvCommentSupport.setText(comments);
                            }
                            // The same 12 dp bounds as in bindData keep the icon the same size on
                            // each toggle.
                            drawable.setBounds(0, 0, DensityUtil.dp2px(12.0f), DensityUtil.dp2px(12.0f));
                            tvCommentSupport.setCompoundDrawables(drawable, null, null, null);
                            // The row's data keeps the new state, so a rebind shows it again.
                            comment.setPraise(praised);
                            comment.setPraiseNum(praiseCount);
                        }
                    });
        }
    }
}
