/*
 * Shows one book's red packets as a chat-like list, with the newest at the bottom and older pages
 * added at the top on demand. Tapping a packet, or the automatic popup for the newest unseen
 * packet, opens RedPacketDialog and records it in current. Pressing open then routes current to
 * the detail screen, a direct grab or a question first, depending on its flags and type. Grabbing,
 * answering and sending all end by reloading page 1, so the list follows the server's state.
 * Authors also get a form that sends a new packet paid in book coins.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.RedPacketAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.bean.DataEntity;
import com.elneza.reader.lemengreader.bean.EmptyEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.RedPacketEntity;
import com.elneza.reader.lemengreader.bean.RedPacketQuestionEntity;
import com.elneza.reader.lemengreader.dialog.RedPacketDialog;
import com.elneza.reader.lemengreader.dialog.RedPacketQADialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 书籍红包列表（extras: book_id, book_name, identity 是否作者）
 * <p>
 * 列表按时间从旧到新排列，最新的在底部，滚到顶部加载更早的一页（RedPacketAdapter 的第 0 行是加载更多）。
 * 点开红包：普通红包（envelopeType 1）直接抢，问答红包先答题（RedPacketQADialog），已领取、已抢光、
 * 已过期或已回答的红包进入详情页。进入页面时最新一个未读且可领的红包会自动弹出。作者可以发红包。
 */
public class RedPacketActivity extends BaseActivity {

    /**
     * Page size for list requests; a page shorter than this tells the screen there is nothing
     * older to load.
     */
    private static final int PAGE_SIZE = 20;

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private EditText etAmount;
    private EditText etCount;
    private EditText etNote;

    private RedPacketAdapter adapter;
    private RedPacketDialog openDialog;
    private RedPacketQADialog qaDialog;
    /**
     * 当前弹窗对应的红包
     */
    private RedPacketEntity.DataBean.DataChildBean current;

    private String bookId;
    private String bookName;
    private boolean isAuthor;
    /**
     * Last page loaded successfully; load-more asks for page + 1, and a failed load leaves it
     * unchanged so the same page is retried.
     */
    private int page = 1;
    /**
     * True while a list request is in flight, so repeated load-more triggers do not send duplicate
     * requests.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet;
    }

    @Override
    protected void initData() {
        super.initData();
        bookId = getIntent().getStringExtra("book_id");
        bookName = getIntent().getStringExtra("book_name");
        isAuthor = getIntent().getBooleanExtra("identity", false);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(bookName) ? "书友红包" : bookName);
        recyclerView = findViewById(R.id.recycler_red_packet);
        tvEmpty = findViewById(R.id.tv_empty);
        etAmount = findViewById(R.id.et_amount);
        etCount = findViewById(R.id.et_count);
        etNote = findViewById(R.id.et_note);
        // The send form appears only when the identity extra marked the user as the book's author.
        findViewById(R.id.ll_send).setVisibility(isAuthor ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_send).setOnClickListener(v -> sendRedPacket());

        adapter = new RedPacketAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The position is looked up in adapter.getData(), the list that loadRedPackets fills.
        adapter.setOnItemClickListener(position -> showOpenDialog(adapter.getData().get(position)));
        adapter.setOnLoadMoreListener(() -> {
            if (!loading) {
                loadRedPackets(page + 1);
            }
        });

        openDialog = new RedPacketDialog(context, this::openRedPacket);
        qaDialog = new RedPacketQADialog(this);
        // 答题后无论结果如何都以服务器状态为准重新加载
        qaDialog.setAnswerListener(result -> loadRedPackets(1));

        // The full list and the newest-packet check are separate requests and can finish in either
        // order.
        loadRedPackets(1);
        loadLatestRedPacket();
    }

    private Map<String, String> bookParams() {
        // A fresh map on each call lets callers add their own keys without affecting other
        // requests.
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        return params;
    }

    private Map<String, String> envelopeParams(RedPacketEntity.DataBean.DataChildBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("envelopeId", bean.envelopeId);
        return params;
    }

    /**
     * 第 1 页替换列表并滚到底部，之后的页（更早的红包）插在前面
     */
    private void loadRedPackets(int pageToLoad) {
        // Set before the request and cleared on both success and error, so a failure never leaves
        // load-more blocked.
        loading = true;
        Map<String, String> params = bookParams();
        params.put("page", String.valueOf(pageToLoad));
        params.put("size", String.valueOf(PAGE_SIZE));
        RetrofitHelper.getRedPacketService().listRedPackets(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Cleared before the destroyed check, so the flag is reset whatever happens to
                    // the reply.
                    loading = false;
                    if (isDestroyed()) {
                        return;
                    }
                    if (!"0".equals(entity.reCode) || entity.data == null) {
                        ToastUtil.showToast(entity.reMsg);
                        return;
                    }
                    List<RedPacketEntity.DataBean.DataChildBean> list = entity.data.envelopeList == null
                            ? new ArrayList<>() : new ArrayList<>(entity.data.envelopeList);
                    // 服务器按从新到旧返回
                    Collections.reverse(list);
                    // Example: page 1 returns packets 40..21, newest first, and after reversal
                    // they fill the list as 21..40. Page 2 returns 20..1 and is reversed and
                    // inserted at index 0, giving 1..40 from oldest to newest.
                    page = pageToLoad;
                    if (pageToLoad == 1) {
                        adapter.getData().clear();
                    }
                    adapter.getData().addAll(0, list);
                    // A full page of 20 may have older packets behind it; 19 or fewer turns
                    // load-more off.
                    adapter.setLoadMoreEnabled(list.size() >= PAGE_SIZE);
                    adapter.notifyDataSetChanged();
                    if (pageToLoad == 1 && adapter.getItemCount() > 0) {
                        // Only a fresh first page scrolls to the newest packet at the bottom;
                        // prepending older pages keeps the scroll position.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                    // Emptiness is judged from the data list, not the item count, so any load-more
                    // row does not count as content.
                    tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    loading = false;
                    if (!ToastUtil.notifyIfNoNetwork()) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 最新红包：未读且还能领取时直接弹出
     */
    private void loadLatestRedPacket() {
        RetrofitHelper.getRedPacketService().getLatestRedPacket(bookParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (isDestroyed() || !"0".equals(entity.reCode) || entity.data == null
                            || entity.data.envelopeList == null || entity.data.envelopeList.isEmpty()) {
                        return;
                    }
                    // The service lists newest first, so element 0 is the latest packet.
                    RedPacketEntity.DataBean.DataChildBean latest = entity.data.envelopeList.get(0);
                    // Worked case: a packet that is unread but already expired is not popped up;
                    // it is shown only when it is unread and is not grabbed, finished, overdue or
                    // answered.
                    if (!latest.read && !latest.grabed && !latest.finished && !latest.overdue && !latest.answered) {
                        showOpenDialog(latest);
                    }
                }, Throwable::printStackTrace);
    }

    private void showOpenDialog(RedPacketEntity.DataBean.DataChildBean bean) {
        // current is set before the dialog shows, so the open button always acts on this packet.
        current = bean;
        if (!bean.read) {
            // Only unread packets are reported, so reopening one does not send the read request
            // again.
            markRead(bean);
        }
        openDialog.bindData(bean);
        openDialog.show();
    }

    private void markRead(RedPacketEntity.DataBean.DataChildBean bean) {
        // The flag is set locally before the request and is not rolled back; the reply is ignored.
        bean.read = true;
        RetrofitHelper.getRedPacketService().readRedPacket(envelopeParams(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                }, Throwable::printStackTrace);
    }

    /**
     * 红包弹窗上点“开”
     */
    private void openRedPacket() {
        // current is copied before the dialog closes, and a null copy means there is no packet to
        // act on.
        RedPacketEntity.DataBean.DataChildBean bean = current;
        openDialog.dismiss();
        if (bean == null) {
            return;
        }
        // State flags are checked first, so a packet that was already grabbed, finished, overdue
        // or answered goes to its detail screen whatever its type. Otherwise type 1 is grabbed
        // directly and every other type goes through a question.
        if (bean.grabed || bean.finished || bean.overdue || bean.answered) {
            openDetail(bean);
        } else if (bean.envelopeType == 1) {
            grabRedPacket(bean);
        } else {
            loadQuestion(bean);
        }
    }

    private void openDetail(RedPacketEntity.DataBean.DataChildBean bean) {
        Intent intent = new Intent(context, RedPacketOpenActivity.class);
        intent.putExtra("red_packet_id", bean.envelopeId);
        startActivity(intent);
    }

    private void grabRedPacket(RedPacketEntity.DataBean.DataChildBean bean) {
        RetrofitHelper.getRedPacketService().grabRedPacket(envelopeParams(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((EmptyEntity entity) -> {
                    if (isDestroyed()) {
                        return;
                    }
                    // reCode reports whether the request itself succeeded; busCode inside data
                    // reports whether the grab did.
                    if (!"0".equals(entity.reCode) || entity.data == null) {
                        ToastUtil.showToast(entity.reMsg);
                        return;
                    }
                    if ("0".equals(entity.data.busCode)) {
                        // The packet is marked as grabbed locally so the list updates at once
                        // without a reload. The account update event lets other screens refresh
                        // the new balance.
                        bean.grabed = true;
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.UPDATE_ACCOUNT_INFO));
                        openDetail(bean);
                    } else {
                        // 已抢光、已过期等，以服务器状态刷新列表
                        ToastUtil.showToast(entity.data.busMsg);
                        loadRedPackets(1);
                    }
                }, throwable -> {
                    if (!ToastUtil.notifyIfNoNetwork()) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    private void loadQuestion(RedPacketEntity.DataBean.DataChildBean bean) {
        RetrofitHelper.getRedPacketService().getRedPacketQuestion(envelopeParams(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RedPacketQuestionEntity entity) -> {
                    if (isDestroyed()) {
                        return;
                    }
                    if (!"0".equals(entity.reCode) || entity.data == null) {
                        ToastUtil.showToast(entity.reMsg);
                        return;
                    }
                    // The dialog opens only when the server accepts the request and actually
                    // returns a question; otherwise its message is shown.
                    if ("0".equals(entity.data.busCode) && entity.data.question != null) {
                        qaDialog.bindQuestion(bean, entity.data.question);
                        qaDialog.show();
                    } else {
                        ToastUtil.showToast(entity.data.busMsg);
                    }
                }, throwable -> {
                    if (!ToastUtil.notifyIfNoNetwork()) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * 作者发红包：书币总数、个数、祝福语
     */
    private void sendRedPacket() {
        // Non-numeric or blank input parses to 0 and is rejected by the check below.
        int amount = StringUtils.parseIntOrZero(etAmount.getText().toString());
        int count = StringUtils.parseIntOrZero(etCount.getText().toString());
        if (amount <= 0 || count <= 0) {
            ToastUtil.showToast("请输入书币数和红包个数");
            return;
        }
        // Each packet needs at least one coin. For example, 5 coins for 6 packets is rejected,
        // while 6 coins for 6 packets gives each packet 1.
        if (count > amount) {
            ToastUtil.showToast("每个红包至少1书币");
            return;
        }
        String note = etNote.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            // An empty note falls back to the field's hint text, so a note is always sent.
            note = etNote.getHint().toString();
        }
        Map<String, String> params = bookParams();
        // The form only sends type 1 packets, the kind opened by a direct grab.
        params.put("envelopeType", "1");
        params.put("envelopeAmount", String.valueOf(amount));
        params.put("envelopeTotal", String.valueOf(count));
        params.put("envelopeNote", note);
        RetrofitHelper.getRedPacketService().sendRedPacket(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((DataEntity entity) -> {
                    if (isDestroyed()) {
                        return;
                    }
                    if (!"0".equals(entity.getReCode())) {
                        ToastUtil.showToast(entity.getReMsg());
                        return;
                    }
                    ToastUtil.showToast("红包已发出");
                    etAmount.setText("");
                    etCount.setText("");
                    etNote.setText("");
                    // Sending spends the author's coins, so the account update event is posted and
                    // page 1 is reloaded to show the new packet.
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.UPDATE_ACCOUNT_INFO));
                    loadRedPackets(1);
                }, throwable -> {
                    if (!ToastUtil.notifyIfNoNetwork()) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed before their release calls so neither is left showing on a
        // destroyed window.
        openDialog.dismiss();
        qaDialog.dismiss();
        openDialog.release();
        qaDialog.release();
        adapter.release();
    }
}
