/*
 * Shows a paged list of coin-detail records for the detail type passed in the arguments.
 * onPostBind reads that type, sets up refresh and load-more, the adapter and the empty-layout
 * retry, then loads page 1. loadData sends page, pageSize and detailType as string parameters, and
 * the reply either replaces the list (page 1) or is appended to it. Pull-to-refresh and retry
 * reset page to 1, and load-more increments it.
 */
package com.elneza.reader.lemengreader.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.IncomeAdapter;
import com.elneza.reader.lemengreader.base.BaseFragment;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IncomeFragment extends BaseFragment {
    private static final String TYPE = "type";
    private int detailType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private IncomeAdapter adapter;
    /**
     * A reply shorter than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * One-based page number; the error path steps it back except when it is 1.
     */
    private int page = 1;

    public static IncomeFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        IncomeFragment fragment = new IncomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    protected void onPostBind(Bundle savedInstanceState) {
        // The refresh layout and adapter must exist before loadData, because its callbacks use
        // both.
        detailType = getArguments().getInt(TYPE);
        initRefresh();
        initAdapter();
        initEmptyLayout();
        loadData();
    }

    private void initEmptyLayout() {
        // A retry restarts from page 1.
        emptyLayout.setListener(v-> {
                page = 1;
                loadData();
        });
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        emptyLayout.setErrorType(3);
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        map.put("detailType", detailType + "");
        // Each value is sent as a string; for example, page 2 becomes "2". The subscription is
        // handed to addDisposable.
        addDisposable(RetrofitHelper.getCoinService().getCoinDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Page 1 clears the old rows before new ones are added, so a refresh replaces the list
            // instead of extending it.
            if (page == 1) {
                adapter.clearData();
                adapter.notifyDataSetChanged();
            }
            if (entity.data != null) {
                if (CommonUtils.isCollectionNotEmpty(entity.data.list)) {
                    if (entity.data.list.size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    adapter.addData(entity.data.list);
                    // Example: with 10 rows already shown and 7 added, the count is 17, so the
                    // insert starts at 17 - 7 = 10 and covers 7 rows; those 7 rows are also fewer
                    // than pageSize, which has already turned load-more off.
                    adapter.notifyItemRangeInserted(adapter.getItemCount() - entity.data.list.size(), entity.data.list.size());
                } else if (page == 1) {
                    // An empty first page shows the empty state; an empty later page leaves the
                    // earlier pages on screen.
                    emptyLayout.setErrorType(2);
                }
            } else {
                // A reply with no data object sets error type 1, even on later pages.
                emptyLayout.setErrorType(1);
            }
        }, e -> {
            e.printStackTrace();
            // Example: if page 3 fails, page drops to 2 and the next load-more asks for 3 again; a
            // failed page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            emptyLayout.setErrorType(1);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }));
    }

    private void initAdapter() {
        adapter = new IncomeAdapter(detailType);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                // Turns load-more back on after an earlier short page turned it off.
                layout.setEnableLoadMore(true);
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                page++;
                loadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is set only in initAdapter, hence the null check.
        if (adapter != null) {
            adapter.release();
        }
    }
}
