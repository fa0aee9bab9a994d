/*
 * Shows a list of books for one category, one tag or one ranking, chosen by which intent extra is
 * set, with pull-to-refresh and, for category and tag, paged loading. initData reads the extras
 * and builds one SingleObserver shared by all three requests, then initToolbar configures the
 * adapter and loadData sends the first request. That order matters because initToolbar also
 * rewrites rankingList into the value the ranking request sends. The success handler appends to
 * bookList, numbers the first three items of page 1 and turns load-more on or off; the error
 * handler swaps the list for a failure view.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.BookTypeAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.BookListEntity;
import com.elneza.reader.lemengreader.constant.IntentConstants;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookTypesActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_failed_type)
    ImageView ivFailed;
    @BindView(R.id.recyclerview_type)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_type)
    SmartRefreshLayout mRefreshType;
    @BindView(R.id.failed_type)
    View linLayoutTypesFailed;
    @BindView(R.id.search_nothing_type)
    TextView searchNothing;
    @BindView(R.id.tv_reload_type)
    TextView tvReload;

    /**
     * At most one of these drives the screen: type wins over tag, and tag over ranking, both in
     * initToolbar and in loadData.
     */
    private String typeBookList;
    private String tagBookList;
    private String rankingList;
    private List<BookItemBean> bookList;
    private BookTypeAdapter typeAdapter;
    /**
     * 1-based page of the next paged request; pageSize 20 is both the page length sent to the
     * server and the unit of the load-more check.
     */
    private int page;
    private final int pageSize = 20;
    private SingleObserver<BookListEntity> observer;

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        page = 1;
        bookList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();

        ivBack.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            mTitleTv.setText(getIntent().getStringExtra("type_name"));
            typeBookList = getIntent().getStringExtra("type_book_list");
            tagBookList = getIntent().getStringExtra("tag_book_list");
            rankingList = getIntent().getStringExtra("ranking_list");
        }

        // One observer is reused for every request, so its callbacks read the current page field
        // rather than the page the request was sent with.
        observer = new SingleObserver<BookListEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BookListEntity bookListEntity) {
                if (isDestroyed())
                    return;
                // Only page 1 replaces the list; later pages append. Pull-to-refresh sets page to
                // 1 first, so the old list stays until that response arrives.
                if (page == 1) {
                    bookList.clear();
                }
                if (bookListEntity != null && bookListEntity.getData() != null && bookListEntity.getData().getBookList() != null && bookListEntity.getData().getBookList().size() > 0) {
                    bookList.addAll(bookListEntity.getData().getBookList());
                }
                // Stops once the bound views are cleared by unbinding.
                if(mRefreshType == null){
                    return;
                }
                // Load-more stays on only while all pages came back full: page 1 with 15 books
                // gives 15 < 20 and turns it off.
                if (bookList.size() < page * pageSize) {
                    mRefreshType.setEnableLoadMore(false);
                } else {
                    mRefreshType.setEnableLoadMore(true);
                }
                // The first three books of page 1 get index 1, 2 and 3; a list of two numbers only
                // those two.
                if (page == 1) {
                    int len = bookList.size() < 3 ? bookList.size() : 3;
                    for (int i = 0; i < len; i++) {
                        bookList.get(i).setIndex(i + 1);
                    }
                }
                // With no adapter, which happens when no extra matched in initToolbar, a toast is
                // shown and the method returns before the finish calls and visibility changes.
                if (typeAdapter != null) {
                    typeAdapter.refreshItems(bookList);
                } else {
                    ToastUtil.showToast("小主，请刷新重试");
                    return;
                }
                mRefreshType.finishRefresh();
                mRefreshType.finishLoadMore();
                mRefreshType.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                linLayoutTypesFailed.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {

                // -1 表示当前无网络
                int resId = NetWorkUtils.getNetworkType() == -1 ? R.drawable.ic_network_failed : R.drawable.ic_getdata_failed;
                // ivFailed is null after unbinding, which is the only guard here. The failure view
                // replaces both the list and the refresh layout until reload or a later successful
                // load.
                if (ivFailed != null) {
                    ivFailed.setImageResource(resId);
                    linLayoutTypesFailed.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    mRefreshType.setVisibility(View.GONE);
                    mRefreshType.finishRefresh(false);
                    mRefreshType.finishLoadMore(false);
                }
            }
        };
        initToolbar();
        loadData();
    }

    /**
     * types and way go straight to BookTypeAdapter; the adapter first gets the current, usually
     * empty, bookList.
     */
    private void setupRecyclerView(int types, String way) {
        LinearLayoutManager linearLayoutManagerTypes = new LinearLayoutManager(this);
        linearLayoutManagerTypes.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManagerTypes);
        typeAdapter = new BookTypeAdapter(types, way);
        mRecyclerView.setAdapter(typeAdapter);
        typeAdapter.refreshItems(bookList);
        typeAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the details of the tapped book and records an analytics event carrying its
                // title.
                launchActivityWithExtra(BookDetailsActivity.class, "book_id", bookList.get(position).getBookId());
                MobclickAgent.onEvent(context, "duanpian_chuban_xiaoshuo_dianji", bookList.get(position).getTitle());
            }
        });

        mRefreshType.setRefreshHeader(new ClassicsHeader(context));
        mRefreshType.setFooterHeight(40.0F);
        mRefreshType.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (StringUtils.isBlank(typeBookList) && StringUtils.isBlank(tagBookList)) {
                    // The ranking request has no pages, so the whole list is already shown.
                    mRefreshType.finishLoadMore();
                    mRefreshType.setEnableLoadMore(false);
                    return;
                }
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets to page 1; the list itself is cleared only when that page's response
                // arrives.
                page = 1;
                loadData();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_typebooks;
    }

    @OnClick({R.id.iv_back, R.id.tv_reload_type})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Retry after a failure hides the failure view and restarts from page 1 with the same
            // source.
            case R.id.tv_reload_type:
                linLayoutTypesFailed.setVisibility(View.GONE);
                page = 1;
                loadData();
                break;
        }
    }

    /**
     * 根据列表类型配置列表
     */
    private void initToolbar() {
        // Category and tag lists both pass 3 with an empty way; a ranking passes 1 with the mapped
        // ranking value.
        if (!StringUtils.isBlank(typeBookList)) {
            setupRecyclerView(3, "");
        } else if (!StringUtils.isBlank(tagBookList)) {
            setupRecyclerView(3, "");
        } else if (rankingList != null) {
            // rankingList becomes "sale" when it equals RANKING_SALE and "pop" otherwise, and
            // loadRankingBooks later sends this mapped value. If all three extras are absent, no
            // adapter is created.
            rankingList = rankingList.equals(IntentConstants.RANKING_SALE) ? "sale" : "pop";
            setupRecyclerView(1, rankingList);
        }
    }

    /**
     * Same precedence as initToolbar; with no type or tag, the ranking request is sent even when
     * rankingList is null.
     */
    private void loadData() {
        if (!StringUtils.isBlank(typeBookList)) {
            loadBooksByType();
        } else if (!StringUtils.isBlank(tagBookList)) {
            loadBooksByTag();
        } else {
            loadRankingBooks();
        }
    }

    private void loadBooksByType() {
        RetrofitHelper.getBookService()
                .getBooksByType(typeBookList, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void loadBooksByTag() {
        RetrofitHelper.getBookService()
                .getBooksByTag(tagBookList, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The ranking request carries no page or size, which is why onLoadMore stops early when
     * neither type nor tag is set.
     */
    private void loadRankingBooks() {
        RetrofitHelper.getBookService()
                .getRankList(rankingList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
