/*
 * Shows a pull-to-refresh grid of hot book groups, one section per group returned by the server.
 * initData creates the adapter, sets up the grid and refresh header through initToolbar, and
 * starts the first load; startup, the empty layout's retry and pull-to-refresh all go through
 * loadHotBooks. Each load empties the adapter first. On success it adds a section per group when
 * the business code is "0" and the list is non-empty; on error it marks the refresh as failed.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.section.HomeThemeSection;
import com.elneza.reader.lemengreader.adapter.sectioned.HomeAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.HotBookEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.FixedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HotBookActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.hot_recyclerView)
    FixedRecyclerView mRecyclerView;
    @BindView(R.id.hot_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.emptyLayout_hot_book)
    EmptyLayout mEmptyLayout;
    private HomeAdapter adapter;
    @Override
    protected void initData() {
        // Created before initToolbar, which attaches it and whose span lookup reads it.
        adapter = new HomeAdapter();
        ivBack.setVisibility(View.VISIBLE);
        mTitleTv.setText("红文");
        // The empty layout's retry action starts the same load as startup and refresh.
        mEmptyLayout.setListener(view-> loadHotBooks());
        initToolbar();
        loadHotBooks();
    }
    @OnClick(R.id.iv_back)
    void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotbook;
    }
    private void initToolbar() {
        // Six columns per row; the span lookup below decides how many of them each row takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(context));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                loadHotBooks();
            }
        });
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 0 and 1 take all 6 columns; any other position uses the span its
                // section reports.
                switch (adapter.getSectionItemViewType(position)){
                    case 0:
                        return 6;
                    case 1:
                        return 6;
                    default:
                        return adapter.getSectionSpanSize(position);
                }
            }
        });
    }
    private void loadHotBooks() {
        if (mEmptyLayout != null) {
            // Puts the empty layout in state 3 while loading; the error path switches it to state
            // 1.
            mEmptyLayout.setErrorType(3);
        }
        if (adapter != null) {
            // Sections are removed before the request, so the grid stays empty while it runs and a
            // refresh rebuilds the list rather than appending to it.
            adapter.removeAllSections();//避免出现重复数据
            adapter.notifyDataSetChanged();
        }
        RetrofitHelper.getBookService().getHotBooks()
                .subscribeOn(Schedulers.io())
                .map(new RetrofitHelper.HttpResultFunc<HotBookEntity>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(context) {
                    @Override
                    public void onSuccess(Object o) { handleHotBooks((HotBookEntity) o);
                    }
                    private void handleHotBooks(HotBookEntity hotBookEntity) {
                        // Runs the base subscriber's success handling before adding sections.
                        super.onSuccess(hotBookEntity);
                        if (hotBookEntity.getBusCode().equals("0")) {
                            //网络数据可用
                            if (hotBookEntity.getHotBook() != null && hotBookEntity.getHotBook().size() > 0) {
                                //最热推荐书籍
                                for (int i = 0; i < hotBookEntity.getHotBook().size(); i++) {
                                    // Each group becomes one section built with the fixed
                                    // arguments 3 and "choice" and added with the value 6;
                                    // notifyDataSetChanged runs once after the loop.
                                    adapter.addSection( new HomeThemeSection(context, 3, hotBookEntity.getHotBook().get(i), "choice"), 6);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The refresh indicator is finished whether or not sections were added,
                        // including when the business code isn't "0".
                        if (mEmptyLayout != null) {
                            //刷新结束、关闭刷新
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh is finished as failed; the grid stays empty because its
                        // sections were cleared before the request.
                        if (mEmptyLayout != null) {
                            mEmptyLayout.setErrorType(1);
                            mSmartRefreshLayout.finishRefresh(false);
                        }
                    }
                });
    }
}
