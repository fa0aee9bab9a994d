/*
 * Bottom input dialog that posts a book comment or a reply through the comment service. The
 * constructors fix the mode, and the second always forces TYPE_REPLY and keeps the reply being
 * answered. initView sets title and hint from that mode and wires cancel and send; send validates
 * the trimmed text, picks one of three requests, runs it on the io scheduler and handles the
 * result on the main thread, closing only when the business code is "0".
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseDialog;
import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.CommentsReplyBean;
import com.elneza.reader.lemengreader.bean.EditReplayCommentEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 写评论 / 回复的输入框
 * <p>
 * type 1：评论书籍（code 为书籍 id），type 2：回复评论（code 为评论 id）；
 * 传入 CommentsReplyBean 时为回复某条回复。发表成功后发出 8001 刷新评论列表。
 */
public class AddCommentDialog extends BaseDialog {

    /**
     * Mode values checked in initView and send; any value other than TYPE_COMMENT is handled as a
     * reply.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_REPLY = 2;

    private int type;
    private String code;
    private CommentsReplyBean replyBean;

    private EditText etComment;

    public AddCommentDialog(@NonNull Context context, int type, String code) {
        super(context, R.style.ScreensBottomDialog);
        this.type = type;
        this.code = code;
    }

    /**
     * Delegates to the first constructor with TYPE_REPLY; replyBean's member, nickname, content
     * and reply code are forwarded with the request in send.
     */
    public AddCommentDialog(@NonNull Context context, String commentCode, CommentsReplyBean replyBean) {
        this(context, TYPE_REPLY, commentCode);
        this.replyBean = replyBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        setWindowLayout();
        etComment = findViewById(R.id.et_comment);
        TextView tvTitle = findViewById(R.id.tv_comment_title);
        if (type == TYPE_COMMENT) {
            tvTitle.setText("写评论");
            etComment.setHint("说说你的看法吧");
        } else {
            tvTitle.setText("回复");
            // Any non-comment type lands here, so the hint names a nickname only when a replyBean
            // was passed in.
            etComment.setHint(replyBean != null ? "回复 " + replyBean.getRepUNick() : "写下你的回复");
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    private void send() {
        // Trimmed first, so text of only spaces counts as empty and is rejected before any request
        // is built.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        Single<BaseResponse<EditReplayCommentEntity>> request;
        if (type == TYPE_COMMENT) {
            // The fixed "book" argument goes with every book comment.
            request = RetrofitHelper.getCommentService().sendComment(code, "book", content);
        } else if (replyBean != null) {
            request = RetrofitHelper.getCommentService().sendReply(code, content, replyBean.getRepMem(),
                    replyBean.getRepUNick(), replyBean.getContent(), replyBean.getReplyCode());
        } else {
            // A reply without a replyBean sends empty strings for all four reply-target fields.
            request = RetrofitHelper.getCommentService().sendReply(code, content, "", "", "", "");
        }
        // HttpResultFunc maps the BaseResponse to its EditReplayCommentEntity before the
        // subscriber sees it; the request runs on io, and onSuccess runs on the main thread where
        // toasts and dismiss touch the UI.
        request.subscribeOn(Schedulers.io())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<EditReplayCommentEntity>(getContext(), TAG) {
                    @Override
                    public void onSuccess(EditReplayCommentEntity entity) {
                        super.onSuccess(entity);
                        // Only busCode "0" counts as success; any other code shows the server's
                        // busMsg and leaves the dialog open with the typed text in place.
                        if ("0".equals(entity.getBusCode())) {
                            ToastUtil.showToast("发表成功");
                            // The event carries only the SEND_COMMENTS code, no comment content or
                            // id, and is posted before the dialog closes.
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.SEND_COMMENTS));
                            dismiss();
                        } else {
                            ToastUtil.showToast(entity.getBusMsg());
                        }
                    }
                });
    }
}
