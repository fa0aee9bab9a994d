/*
 * Runs the question step that comes before grabbing a red packet. The constructor inflates and
 * binds the views and sets up the answer list. bindQuestion must then be called to store the
 * envelope and fill in the question, hint and options. Tapping an option highlights the confirm
 * button. Confirming with a selection posts the envelope and option ids to the grab service behind
 * a loading dialog. The reply's business code is then turned into an AnswerListener result, and
 * the red-packet open screen is launched on success.
 */
package com.elneza.reader.lemengreader.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.RedPacketOpenActivity;
import com.elneza.reader.lemengreader.adapter.RedPacketAnswerAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.EmptyEntity;
import com.elneza.reader.lemengreader.bean.RedPacketEntity;
import com.elneza.reader.lemengreader.bean.RedPacketQuestionEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RedPacketQADialog extends Dialog {

    public interface AnswerListener {
        /**
         * Receives 1 after a correct answer, and 4, 3 or 2 for business codes 1019, 1020 and 1021.
         * Any other outcome is not reported.
         */
        void onResult(int result);
    }

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private RedPacketAnswerAdapter adapter;
    private AnswerListener listener;

    private Activity activity;
    private RedPacketEntity.DataBean.DataChildBean envelope;

    public RedPacketQADialog(@NonNull Activity activity) {
        super(activity, R.style.redPacketDialog);
        this.activity = activity;

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_red_packet_qa);
        ButterKnife.bind(this);

        // Outside taps are ignored; the back key can still cancel.
        setCanceledOnTouchOutside(false);

        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new RedPacketAnswerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing an option switches confirm from its unselected style to a white
                // background with red text. bindQuestion switches it back.
                adapter.setSelectedPosition(position);
                tvConfirm.setBackgroundResource(R.drawable.shape_white_round_5_bg);
                tvConfirm.setTextColor(Color.parseColor("#FF463E"));
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                confirmAnswer();
                break;
        }
    }

    private void confirmAnswer() {
        if (adapter == null) {
            return;
        }

        // -1 means no option is chosen. bindQuestion resets to it, so each new question starts
        // unselected.
        if (adapter.getSelectedPosition() == -1) {
            ToastUtil.showToastRes(R.string.please_select_answer);
            return;
        }

        submitAnswer();
    }

    private void submitAnswer() {
        Map params;

        params = new HashMap<>();
        // envelope is set only in bindQuestion, which must therefore run before a submit.
        params.put("envelopeId", envelope.envelopeId);
        // The selected position indexes the adapter's items, which are the question's options, so
        // the chosen option's optionId is sent.
        params.put("answerId", ((RedPacketQuestionEntity.DataBean.QuestionBean.AnswerBean) adapter.getItems().get(adapter.getSelectedPosition())).optionId);

        // The loading dialog is dismissed first in both the success and the error callback.
        AlertDialog dialog = DialogShower.showLoading(activity);

        // The request runs on an IO thread and the callbacks on the main thread, because they
        // update views and start an activity.
        RetrofitHelper.getRedPacketService()
                .grabRedPacket(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<EmptyEntity>) entity -> {
                    dialog.dismiss();

                    // reCode "0" means the request itself succeeded, and the actual outcome is
                    // then in data.busCode. Any other reCode only toasts reMsg and keeps the
                    // dialog open.
                    if (TextUtils.equals(entity.reCode, "0")) {
                        // Null data produces no message and no change.
                        if (entity.data != null) {
                            if (TextUtils.equals(entity.data.busCode, "0")) { // 答题成功，跳到开红包页
                                if (listener != null) {
                                    listener.onResult(1);
                                }

                                Intent intent = new Intent(activity, RedPacketOpenActivity.class);
                                intent.putExtra("red_packet_id", envelope.envelopeId);
                                activity.startActivity(intent);
                                dismiss();
                            } else if (TextUtils.equals(entity.data.busCode, "1019")) {
                                if (listener != null) {
                                    listener.onResult(4);
                                }
                                ToastUtil.showToast(entity.data.busMsg);
                                dismiss();
                            } else if (TextUtils.equals(entity.data.busCode, "1020")) {
                                if (listener != null) {
                                    listener.onResult(3);
                                }
                                ToastUtil.showToast(entity.data.busMsg);
                                dismiss();
                            } else if (TextUtils.equals(entity.data.busCode, "1021")) {
                                if (listener != null) {
                                    listener.onResult(2);
                                }
                                ToastUtil.showToast(entity.data.busMsg);
                                dismiss();
                            } else {
                                ToastUtil.showToast(entity.data.busMsg);
                            }
                        }
                    } else {
                        ToastUtil.showToast(entity.reMsg);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    dialog.dismiss();

                    if (!ToastUtil.notifyIfNoNetwork()) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Resets the selection and the confirm style before loading the new options, so a dialog
     * reused for another question starts clean.
     */
    public void bindQuestion(RedPacketEntity.DataBean.DataChildBean envelope,
                             RedPacketQuestionEntity.DataBean.QuestionBean question) {
        this.envelope = envelope;
        tvQuestion.setText(activity.getString(R.string.question) + ": " + question.questionTitle);
        tvHint.setText(activity.getString(R.string.hint) + ": " + question.questionTip);
        adapter.setSelectedPosition(-1);
        tvConfirm.setBackgroundResource(R.drawable.shape_red_packet_qa_confirm_bg);
        tvConfirm.setTextColor(Color.parseColor("#FFBF54"));
        adapter.refreshItems(question.optionList);
    }

    /**
     * Clears activity and listener. bindQuestion and submitting both use activity, so this should
     * be the last call made on the dialog.
     */
    public void release() {
        activity = null;
        listener = null;
        if (adapter != null) {
            adapter.release();
        }
    }

    public void setAnswerListener(AnswerListener listener) {
        this.listener = listener;
    }
}
