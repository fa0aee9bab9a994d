/*
 * Shows either recharge history or consumption history, chosen by the "record_type" intent extra,
 * as a paged list with pull-to-refresh and load-more. onPreCreate turns the extra into recordType
 * (1 or 2) and creates only the matching list. initData sets the title, prepares the RecyclerView
 * and loads page 1. Refresh and load-more change page and call initToolbar, which dispatches to
 * loadRechargeRecords or loadConsumeRecords. Each success appends to the accumulated list and
 * pushes the whole list to the adapter, while a failure swaps the list for a retry layout whose
 * reload button restarts at page 1.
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
import com.elneza.reader.lemengreader.adapter.ConsumeRecordAdapter;
import com.elneza.reader.lemengreader.adapter.RechargeRecordAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.ConsumeListBean;
import com.elneza.reader.lemengreader.bean.ConsumeRecordEntity;
import com.elneza.reader.lemengreader.bean.RechargeRecordEntity;
import com.elneza.reader.lemengreader.bean.RecordListBean;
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
 * 充值记录与消费记录列表
 */
public class RechargeRecordActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_failed)
  ImageView ivFailed;
  @BindView(R.id.search_nothing)
  TextView searchNothing;
  @BindView(R.id.tv_reload)
  TextView tvReload;
  @BindView(R.id.lin_layout_failed)
  LinearLayout linLayoutFailed;
  @BindView(R.id.recyclerview_root)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh_root)
  SmartRefreshLayout mSmartRefreshLayout;
  private RechargeRecordAdapter rechargeAdapter;
  private ConsumeRecordAdapter consumeAdapter;
  /**
   * 1 for recharge, 2 for consume, and left at 0 if the extra matched neither, in which case no
   * list, adapter or request is created.
   */
  private int recordType;
  /**
   * Only the list for the active recordType is allocated; the other stays null.
   */
  private List<RecordListBean> rechargeList;
  private List<ConsumeListBean> consumeList;
  /**
   * 1-based page index sent to the server. It is also multiplied by pageSize to decide whether
   * more pages may exist.
   */
  private int page;
  private final int pageSize = 20;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_other_root;
  }

  @Override
  protected void onPreCreate(Bundle savedInstanceState) {
    super.onPreCreate(savedInstanceState);
    page = 1;
    String record_type = getIntent().getStringExtra("record_type");
    // Matching is exact and case-sensitive, and any other value falls to default and leaves
    // recordType at 0.
    switch (record_type) {
      case "RECHARGE":
        recordType = 1;
        rechargeList = new ArrayList<>();
        break;
      case "CONSUME":
        recordType = 2;
        consumeList = new ArrayList<>();
        break;
      default:
        break;
    }
  }

  @Override
  protected void initData() {
    super.initData();
    ivBack.setVisibility(View.VISIBLE);
    mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
    switch (recordType) {
      case 1:
        tvTitle.setText("充值记录");
        // The adapter and listeners must exist before the first load, because onSuccess hands the
        // list straight to the adapter.
        setupRecyclerView4(mRecyclerView);
        loadRechargeRecords();
        break;
      case 2:
        tvTitle.setText("消费记录");
        setupRecyclerView4(mRecyclerView);
        loadConsumeRecords();
        break;
      default:
        break;
    }
  }

  /**
   * Builds a vertical single-column list with spacing decoration and attaches the adapter for
   * recordType. It also registers refresh and load-more handlers that only change page before
   * reloading.
   */
  private void setupRecyclerView4(RecyclerView recyclerView) {
    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, 1));
    if (recordType == 1) {
      rechargeAdapter = new RechargeRecordAdapter();
      recyclerView.setAdapter(rechargeAdapter);
    } else if (recordType == 2) {
      consumeAdapter = new ConsumeRecordAdapter();
      recyclerView.setAdapter(consumeAdapter);
    }
    mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
    mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page advances before the request, so the response is appended after the rows already
        // held.
        page++;
        initToolbar();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to the first page, so the next success clears the list before adding rows.
        page = 1;
        initToolbar();
      }
    });
  }

  /**
   * Requests the current page from the loader matching recordType, and does nothing when
   * recordType is 0.
   */
  private void initToolbar() {
    if (recordType == 1) {
      loadRechargeRecords();
    } else if (recordType == 2) {
      loadConsumeRecords();
    }
  }

  private void loadRechargeRecords() {
    // The request is subscribed on the IO scheduler and results arrive on the main thread. Because
    // observeOn comes before map, HttpResultFunc also runs on the main thread.
    RetrofitHelper.getPayService()
        .getRechargeRecords(page, pageSize)
        .observeOn(AndroidSchedulers.mainThread())
        .map(new RetrofitHelper.HttpResultFunc<>())
        .subscribeOn(Schedulers.io())
        .subscribe(new BaseSubscriber<RechargeRecordEntity>(context, TAG) {
          @Override
          public void onSuccess(RechargeRecordEntity entity) {
            // Ignores results that arrive after the activity is destroyed, when its views should
            // no longer be touched.
            if (isDestroyed()) return;
            super.onSuccess(entity);
            if (page == 1) rechargeList.clear();
            // A null or empty first page shows the "nothing found" state; an empty later page
            // leaves the earlier pages listed.
            if (null != entity && null != entity.getRecordList() && entity.getRecordList().size() > 0) {
              rechargeList.addAll(entity.getRecordList());
              linLayoutFailed.setVisibility(View.GONE);
            } else if (page == 1) {
              ivFailed.setImageResource(R.drawable.search_nothing);
              searchNothing.setVisibility(View.VISIBLE);
              tvReload.setVisibility(View.GONE);
              linLayoutFailed.setVisibility(View.VISIBLE);
            }
            // Load-more stays enabled only while every requested page came back full. Example:
            // pages of 20 then 15 rows give 35 < 2 × 20 = 40, so load-more turns off. A first page
            // of 20 gives 20, which is not under 20, so load-more stays on.
            if (rechargeList.size() < page * pageSize) {
              mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
              mSmartRefreshLayout.setEnableLoadMore(true);
            }
            // The adapter receives the whole accumulated list each time, not only the new page.
            rechargeAdapter.refreshItems(rechargeList);
            // Both finish calls are made because the same callback serves refresh and load-more.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
          }

          @Override
          public void onError(Throwable e) {
            if (isDestroyed()) return;
            super.onError(e);
            // getNetworkType returning -1 picks the network-failure image; any other value picks
            // the generic data-failure image.
            int image = NetWorkUtils.getNetworkType() == -1 ? R.drawable.ic_network_failed : R.drawable.ic_getdata_failed;
            searchNothing.setVisibility(View.GONE);
            tvReload.setVisibility(View.VISIBLE);
            ivFailed.setImageResource(image);
            linLayoutFailed.setVisibility(View.VISIBLE);
            // The list is hidden and the reload button shown, whereas the empty first-page case
            // keeps the refresh layout visible with no reload button.
            mSmartRefreshLayout.setVisibility(View.GONE);
            // Passing false ends the pending refresh or load-more as unsuccessful.
            mSmartRefreshLayout.finishRefresh(false);
            mSmartRefreshLayout.finishLoadMore(false);
          }
        });
  }

  /**
   * Same flow as loadRechargeRecords, using the consume endpoint with consumeList and
   * consumeAdapter.
   */
  private void loadConsumeRecords() {
    RetrofitHelper.getPayService()
        .getConsumeRecords(page, pageSize)
        .observeOn(AndroidSchedulers.mainThread())
        .map(new RetrofitHelper.HttpResultFunc<>())
        .subscribeOn(Schedulers.io())
        .subscribe(new BaseSubscriber<ConsumeRecordEntity>(context, TAG) {
          @Override
          public void onSuccess(ConsumeRecordEntity entity) {
            if (isDestroyed()) return;
            super.onSuccess(entity);
            if (page == 1) consumeList.clear();
            if (null != entity && null != entity.getConsumeList() && entity.getConsumeList().size() > 0) {
              consumeList.addAll(entity.getConsumeList());
              linLayoutFailed.setVisibility(View.GONE);
            } else if (page == 1) {
              ivFailed.setImageResource(R.drawable.search_nothing);
              searchNothing.setVisibility(View.VISIBLE);
              tvReload.setVisibility(View.GONE);
              linLayoutFailed.setVisibility(View.VISIBLE);
            }
            // Same full-page test as for recharge records: more pages are only offered when
            // consumeList holds at least page * pageSize rows.
            if (consumeList.size() < page * pageSize) {
              mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
              mSmartRefreshLayout.setEnableLoadMore(true);
            }
            consumeAdapter.refreshItems(consumeList);
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
          }

          @Override
          public void onError(Throwable e) {
            // Here super.onError runs before the destroyed check, so the base handling happens
            // even when the activity is already destroyed.
            super.onError(e);
            if (isDestroyed()) return;
            int image = NetWorkUtils.getNetworkType() == -1 ? R.drawable.ic_network_failed : R.drawable.ic_getdata_failed;
            searchNothing.setVisibility(View.GONE);
            tvReload.setVisibility(View.VISIBLE);
            ivFailed.setImageResource(image);
            linLayoutFailed.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            mSmartRefreshLayout.finishRefresh(false);
            mSmartRefreshLayout.finishLoadMore(false);
          }
        });
  }

  /**
   * Bound to the back and reload views. Back closes the screen, and reload hides the failure
   * layout and restarts from page 1 through initToolbar.
   */
  @OnClick({R.id.iv_back, R.id.tv_reload})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_reload:
        linLayoutFailed.setVisibility(View.GONE);
        page = 1;
        initToolbar();
        break;
      default:
        break;
    }
  }
}
