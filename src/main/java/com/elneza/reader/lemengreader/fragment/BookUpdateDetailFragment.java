/*
 * Shows the books updated on one date as a paged list. newInstance puts the date into the
 * fragment's arguments; initData reads it back and works out whether it is today. initView sets up
 * the list and loads page 1. handleBookUpdate marks each newly received book as updated and merges
 * it into bookList. Clicking a book clears its mark and opens its details. page and bookList are
 * shared by the refresh, load-more and retry paths.
 */
package com.elneza.reader.lemengreader.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.adapter.NewBookTypeAdapter;
import com.elneza.reader.lemengreader.base.LazyFragment;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.BookUpdateEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.DateUtils;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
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

public class BookUpdateDetailFragment extends LazyFragment {

    /**
     * Argument key that newInstance writes and initData reads for the date string.
     */
    public static final String TAB_DATE_KEY = "tab_date";
    public String date;
    @BindView(R.id.recycler_updateView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_update_detail)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.emptyLayout_book_update_detail)
    EmptyLayout mEmptyLayout;
    /**
     * Computed once in initData, so it reflects the day the view was created; it decides whether
     * the adapter shows update tags.
     */
    public boolean today;

    private NewBookTypeAdapter adapter;
    private List<BookItemBean> bookList;

    /**
     * Books per request, and the unit for the load-more threshold.
     */
    private final int pageSize = 10;
    private int page;

    public static BookUpdateDetailFragment newInstance(String date) {
        Bundle args = new Bundle();
        args.putString(TAB_DATE_KEY, date);
        BookUpdateDetailFragment fragment = new BookUpdateDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_update_detail);
        // Must run before initView, which needs date and today when building the adapter and
        // requesting the first page.
        initData(savedInstanceState);
        mUnbinder = ButterKnife.bind(this, mContentView);
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Load-more stays off until a reply shows at least a full page.
        mSmartRefreshLayout.setEnableLoadMore(false);
        initList();
        if (mEmptyLayout != null) {
            loadBooks();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bookList = new ArrayList<>();
        page = 1;
        // Needs the Bundle that newInstance attaches; getString returns null if the key is absent.
        date = getArguments().getString(TAB_DATE_KEY);
        today = isToday();
    }

    private boolean isToday() {
        // True only when date equals, character for character, today's date formatted the way
        // DateUtils produces it.
        return DateUtils.formatDateOnly(DateUtils.formatMillis(System.currentTimeMillis())).equals(date);
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new NewBookTypeAdapter();
        adapter.setShowUpdateTag(today);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            String title = "";
            if (bookList.get(position) != null) {
                title = bookList.get(position).getTitle();
            }
            MobclickAgent.onEvent(BookUpdateDetailFragment.this.mContext, "weekly_recommend", title);
            // Clears the updated mark on the clicked book and redraws the list before opening the
            // detail screen.
            bookList.get(position).setUpdate(-1);
            adapter.refreshItems(bookList);
            openActivity(BookDetailsActivity.class, "book_id", bookList.get(position).getBookId());
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request; a failure lowers it again.
                page++;
                loadBooks();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                loadBooks();
            }
        });
    }

    //更新列表
    private void loadBooks() {
        // Requests the current page for date; the callbacks run on the main thread.
        RetrofitHelper.getBookService()
                .getUpdateList(date, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookUpdateEntity>() {
                    @Override
                    public void onSuccess(BookUpdateEntity bookUpdateEntity) {
                        handleBookUpdate(bookUpdateEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null view field means the views were unbound, so the callback does
                        // nothing.
                        if (mRecyclerView == null) {
                            return;
                        }
                        // A failed later page only rolls page back; only a failed first page hides
                        // the list and shows error type 1.
                        if (page > 1) {
                            page--;
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyLayout.setErrorType(1);
                        }
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    private void handleBookUpdate(BookUpdateEntity result) {
        if (mRecyclerView == null) {
            return;
        }

        if (page == 1) {
            bookList.clear();
        }
        // Shown up front and hidden again below only if nothing has been loaded at all.
        mRecyclerView.setVisibility(View.VISIBLE);
        if (result != null && result.getData() != null && result.getData().getBookList() != null
                && result.getData().getBookList().size() > 0) {
            // Only the new page's books are marked updated; books opened earlier keep their -1.
            for (BookItemBean bookItemBean : result.getData().getBookList()) {
                bookItemBean.setUpdate(1);
            }
            bookList.addAll(result.getData().getBookList());
            mEmptyLayout.setErrorType(3);
        } else if (bookList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setErrorType(2);
        }
        //不足一页不得上滑加载
        if (bookList.size() < page * pageSize) {
            // Example: page 2 with 10 + 4 = 14 books, and 14 < 20, so load-more is disabled.
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }

        adapter.refreshItems(bookList);

        // Both animations finish as successful, even when the reply held no books.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @OnClick(R.id.emptyLayout_book_update_detail)
    public void onViewClicked() {
        loadBooks();
    }
}
