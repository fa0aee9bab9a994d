/*
 * Shows one red packet's header details and a paged list of its claimers, loaded by two
 * independent requests that both send the same envelopeId built by params(). initData wires the
 * adapter and the refresh and load-more listener, then starts both loads. Pull-to-refresh repeats
 * both loads, while load-more only asks the list for the page after the last one shown. Every
 * result is handled on the main thread and ignored once the activity is destroyed.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.RedPacketOpenAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.bean.RedPacketDetailEntity;
import com.elneza.reader.lemengreader.bean.RedPacketDetailItemEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包详情（extra: red_packet_id）：发红包的人、祝福语、我领到的书币、领取情况和领取人列表（分页）
 */
public class RedPacketOpenActivity extends BaseActivity {

    /**
     * Sent as "size" on each list request; a page that returns fewer rows than this turns
     * load-more off.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_red_packet_count)
    TextView tvRedPacketCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    NoScrollListView listView;

    private RedPacketOpenAdapter adapter;
    private String redPacketId;
    /**
     * Last list page that was shown successfully; it changes only in the success handler, so a
     * failed load-more retries the same next page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_open;
    }

    @Override
    protected void initData() {
        super.initData();
        redPacketId = getIntent().getStringExtra("red_packet_id");
        adapter = new RedPacketOpenAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Refresh reloads the header and page 1; page 1 replaces the adapter rows instead
                // of appending.
                loadDetail();
                loadDetailList(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Asks for the page after the last one shown: with page 2 shown, this loads page
                // 3.
                loadDetailList(page + 1);
            }
        });
        loadDetail();
        loadDetailList(1);
    }

    /**
     * Builds a new map on each call, so loadDetailList can add page and size without changing the
     * map that loadDetail sends.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("envelopeId", redPacketId);
        return params;
    }

    private void loadDetail() {
        RetrofitHelper.getRedPacketService().getRedPacketDetail(params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RedPacketDetailEntity entity) -> {
                    // A response can arrive after the screen has closed, and skipping it keeps the
                    // handler off released views.
                    if (isDestroyed()) {
                        return;
                    }
                    // The status is checked at two levels: reCode for the request and busCode
                    // inside data. Each must be "0"; otherwise the matching message is toasted and
                    // no view changes.
                    if (!"0".equals(entity.reCode) || entity.data == null) {
                        ToastUtil.showToast(entity.reMsg);
                        return;
                    }
                    if (!"0".equals(entity.data.busCode)) {
                        ToastUtil.showToast(entity.data.busMsg);
                        return;
                    }
                    tvCoin.setText(String.valueOf(entity.data.grabAmount));
                    RedPacketDetailEntity.DataBean.DataChildBean envelope = entity.data.redEnvelope;
                    if (envelope != null) {
                        ImageUtils.loadAvatar(context, envelope.avatar, ivImg);
                        tvName.setText(envelope.nick);
                        tvContent.setText(envelope.envelopeNote);
                        // The counts are derived: claimed = envelopeTotal - envelopeStock, and
                        // coins given = envelopeAmount - envelopeBalance. For example, total 10,
                        // stock 3, amount 100 and balance 40 give 7/10 packets and 60/100 coins.
                        tvRedPacketCount.setText(String.format("已领取%d/%d个，共%d/%d书币",
                                envelope.envelopeTotal - envelope.envelopeStock, envelope.envelopeTotal,
                                envelope.envelopeAmount - envelope.envelopeBalance, envelope.envelopeAmount));
                    }
                }, throwable -> {
                    // When notifyIfNoNetwork returns false, the error's own message is toasted
                    // instead.
                    if (!ToastUtil.notifyIfNoNetwork()) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    private void loadDetailList(int pageToLoad) {
        Map<String, String> params = params();
        params.put("page", String.valueOf(pageToLoad));
        params.put("size", String.valueOf(PAGE_SIZE));
        RetrofitHelper.getRedPacketService().listRedPacketDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RedPacketDetailItemEntity entity) -> {
                    if (isDestroyed()) {
                        return;
                    }
                    // Stops whichever indicator, refresh or load-more, started this request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A failed status or a missing list turns load-more off and keeps the current
                    // page and rows.
                    if (!"0".equals(entity.reCode) || entity.data == null || entity.data.detailList == null) {
                        refreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    page = pageToLoad;
                    if (pageToLoad == 1) {
                        adapter.setData(entity.data.detailList);
                    } else {
                        adapter.addData(entity.data.detailList);
                    }
                    // A full page means more rows may exist: 20 rows keep load-more on, 7 turn it
                    // off.
                    refreshLayout.setEnableLoadMore(entity.data.detailList.size() >= PAGE_SIZE);
                }, throwable -> {
                    if (isDestroyed()) {
                        return;
                    }
                    // Passing false ends the indicators as failed.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    if (!ToastUtil.notifyIfNoNetwork()) {
                        ToastUtil.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * The back row closes this screen; the coin row opens the account screen.
     */
    @OnClick({R.id.rl_back, R.id.ll_my_coin})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_my_coin:
                launchActivity(MyAccountActivity.class);
                break;
            default:
                break;
        }
    }
}
