/*
 * Shows the user's coupon records in a list paged at 10 per request. initData sets up the list and
 * refresh listeners and loads page 1. Pull-to-refresh resets to page 1, load-more advances page,
 * and tv_reload retries from page 1, all through initToolbar, which makes the request. Each
 * successful page is merged into coupons: consecutive records with equal timestamps are grouped
 * into one row, and records left without a group are dropped. An empty page shows a nothing-found
 * placeholder, and a failed request hides the list behind a failure layout.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.BookCouponsAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.DetailListBean;
import com.elneza.reader.lemengreader.bean.EasyBean;
import com.elneza.reader.lemengreader.bean.MyCouponEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 书券明细
 */

public class BookCouponsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_coupons)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_coupons)
    SmartRefreshLayout mSmartRefreshLayout;
    //页面请求失败空白页面布局
    @BindView(R.id.lin_layout_failed)
    LinearLayout linLayoutFailed;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.search_nothing)
    TextView searchNothing;

    private BookCouponsAdapter adapter;


    /**
     * Grouped rows shown so far. It is replaced by a filtered list after each non-empty page and
     * cleared when page 1 arrives.
     */
    private List<DetailListBean> coupons;
    /**
     * 1-based page index sent with getCouponDetails. onLoadMore raises it before the request, and
     * refresh or reload sets it back to 1.
     */
    private int page;
    //每页显示数量
    private final int pageSize = 10;


    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        coupons = new ArrayList<>();
        page = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_coupons;
    }

    @Override
    protected void initData() {
        super.initData();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("书券明细");
        initRecyclerView(mRecyclerView);
        initToolbar();
    }

    /**
     * 初始化特定参数的RecyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BookCouponsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(context, 1));

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // One listener serves both gestures, and both end in initToolbar; they differ only in how
        // page is set first.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initToolbar();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initToolbar();
            }
        });
    }

    /**
     * 加载具体数据
     */
    private void initToolbar() {
        // Requests the current page with pageSize rows on the io scheduler and handles the result
        // on the main thread.
        RetrofitHelper.getPayService()
                .getCouponDetails(page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MyCouponEntity>(context, TAG) {
                    @Override
                    public void onSuccess(MyCouponEntity data) {
                        // isDestroyed is checked before super.onSuccess here, whereas onError
                        // calls super first.
                        if (isDestroyed()) return;
                        super.onSuccess(data);
                        // Page 1 starts the list over, so a refresh does not append to old rows.
                        if (page == 1) {
                            coupons.clear();
                        }
                        linLayoutFailed.setVisibility(View.GONE);

                        if (data != null && data.getDetailList() != null && data.getDetailList().size() > 0) {
                            // start marks where the new page's records begin in coupons. Rows
                            // before it were grouped by an earlier page and are not touched.
                            int start = coupons.size();
                            coupons.addAll(data.getDetailList());
                            for (int i = start; i < coupons.size(); i++) {
                                List<EasyBean> easyBeen = new ArrayList<>();
                                EasyBean easyBean = new EasyBean();
                                // Only the new page's rows, which follow the rows already merged,
                                // are read here.
                                easyBean.setName(coupons.get(i).getCouponTemp());
                                easyBean.setContent(coupons.get(i).getCoupon() + "书券");
                                easyBean.setTime(coupons.get(i).getExpiryDate());
                                easyBeen.add(easyBean);
                                // Trace for new records with timestamps A, A, B at 0..2: i=0 takes
                                // record 0; j=1 matches, so i becomes 1 and record 1 is added; j=2
                                // differs and stops the scan. The list [0,1] goes on record 1,
                                // then i=2 gets [2]. The scan never reaches back before start, so
                                // equal timestamps split across pages stay in separate rows.
                                for (int j = i + 1; j < coupons.size(); j++) {
                                    if (coupons.get(j).getTimestamp() == coupons.get(i).getTimestamp()) {
                                        i++;
                                        EasyBean rightBean = new EasyBean();
                                        rightBean.setName(coupons.get(j).getCouponTemp());
                                        rightBean.setContent(coupons.get(j).getCoupon() + "书券");
                                        rightBean.setTime(coupons.get(j).getExpiryDate());
                                        easyBeen.add(rightBean);
                                    } else {
                                        break;
                                    }
                                }
                                // The group list is attached to the last record of its run, since
                                // i was advanced over the matches, and the earlier records keep a
                                // null list.
                                coupons.get(i).setCouponList(easyBeen);
                            }

                            // Keeps only records that have a list, so in the trace above records 1
                            // and 2 remain and become two rows.
                            List<DetailListBean> listBeen = new ArrayList<>();
                            for (DetailListBean listBean : coupons) {
                                if (listBean.getCouponList() != null) {
                                    listBeen.add(listBean);
                                }
                            }
                            coupons = listBeen;

                        } else {
                            // This branch runs for any empty page, including a later load-more
                            // page, and shows the nothing-found placeholder with the reload button
                            // hidden.
                            ivFailed.setImageResource(R.drawable.search_nothing);
                            searchNothing.setVisibility(View.VISIBLE);
                            tvReload.setVisibility(View.GONE);
                            linLayoutFailed.setVisibility(View.VISIBLE);
                        }
                        // Fewer rows than pageSize in the page just received means the last page
                        // was short, so load-more is switched off. Merged rows do not count toward
                        // that shortfall.
                        if (data == null || data.getDetailList() == null
                                || data.getDetailList().size() < pageSize) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                        // The adapter gets the whole merged list each time, not just the new page.
                        adapter.refreshItems(coupons);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // Shown again here because onError hides the list.
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs even when the activity is already destroyed; only the
                        // view work below is skipped.
                        super.onError(throwable);
                        if (isDestroyed()) return;
                        // A network type of -1 selects the network-failure image, and any other
                        // value selects the data-failure image.
                        int drawableRes = NetWorkUtils.getNetworkType() == -1 ? R.drawable.ic_network_failed
                                : R.drawable.ic_getdata_failed;
                        ivFailed.setImageResource(drawableRes);
                        linLayoutFailed.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reload:
                // Retries from page 1. The list stays hidden after a failed request until a
                // success makes it visible again.
                linLayoutFailed.setVisibility(View.GONE);
                page = 1;
                initToolbar();
                break;
        }
    }
}
