/*
 * Shows a bookshop screen with a category list beside a paged list of books for the selected
 * category. After the view is created and bound, initView loads the categories. handleClassifies
 * drops the "choice" type, selects the first category and loads page 1 of its books through
 * loadBooks. handleBookList then merges that page into bookList. The category click,
 * pull-to-refresh and load-more listeners share page, classifyType and bookList and call the same
 * loadBooks. bookRequestSeq makes sure that only the newest book request can change the screen.
 */
package com.elneza.reader.lemengreader.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.adapter.BookClassifyAdapter;
import com.elneza.reader.lemengreader.adapter.BookClassifyBookListAdpater;
import com.elneza.reader.lemengreader.base.LazyFragment;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BookClassifyEntity;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.BookListEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.elneza.reader.lemengreader.widget.TopToolBar;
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

/**
 * 书库
 */
public class BookShopFragment extends LazyFragment {

    @BindView(R.id.bookshop)
    View bookshop;
    @BindView(R.id.emptyLayout_book_shop)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.recycler_book_shop)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_book_shop)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.topToolbar_shop)
    TopToolBar toolbar;
    @BindView(R.id.lin_all_book_shop)
    LinearLayout linLayoutAllBook;

    /**
     * 1-based page number for the current category. It is reset to 1 on a category click, on
     * refresh and after categories load, raised by load-more, and lowered again when a load-more
     * request fails.
     */
    private int page;
    /**
     * Each loadBooks call raises this counter and its callbacks act only if the value they
     * captured still matches. Example: tap category A (seq 1), then B (seq 2); when A's reply
     * arrives, 1 != 2, so it is ignored and cannot overwrite B's list.
     */
    private int bookRequestSeq;
    /**
     * Books requested per page; also used to decide whether load-more stays enabled.
     */
    private final int pageSize = 20;
    /**
     * Holds the categories without the "choice" type, in the same order the category adapter shows
     * them, so a click position indexes straight into it.
     */
    private List<BookClassifyEntity.DataBean.TypeListBean> classifyList;//图书分类
    private List<BookItemBean> bookList; //全部图书
    @BindView(R.id.rv_book_classify)
    RecyclerView rvBookClassify;
    /**
     * Type string of the selected category, sent with each book request; set from the first
     * category once categories load and from each category click.
     */
    private String classifyType;
    private BookClassifyAdapter classifyAdapter;
    private BookClassifyBookListAdpater bookListAdapter;

    /**
     * Attaches an empty argument Bundle; nothing from the parameter is stored.
     */
    public static BookShopFragment newInstance(boolean isInit) {
        Bundle bundle = new Bundle();
        BookShopFragment fragment = new BookShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_book_shop);
        // Runs before binding so the lists and page exist before any listener or request can use
        // them.
        initData(savedInstanceState);
        // Fills the @BindView fields from mContentView; the returned unbinder is kept in mUnbinder
        // for the base class.
        mUnbinder = ButterKnife.bind(this, mContentView);
        // Needs the bound views, so it must come after the bind call.
        initView(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        page = 1;
        classifyList = new ArrayList<>();
        bookList = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        toolbar.setTitle("书库");
        initClassifyView();
        initBookListView();
        // Categories are requested only when both views that loadClassifies and its callbacks
        // change are bound.
        if (linLayoutAllBook != null && mEmptyLayout != null) {
            loadClassifies();
        }
    }

    private void initClassifyView() {
        LinearLayoutManager classLayoutManager = new LinearLayoutManager(mContext);
        classLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBookClassify.setLayoutManager(classLayoutManager);
        rvBookClassify.setHasFixedSize(true);
        classifyAdapter = new BookClassifyAdapter();
        rvBookClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the clicked category's type before the request below, so loadBooks sends
                // the new type.
                if (classifyList != null && classifyList.get(position) != null) {
                    classifyType = classifyList.get(position).getType();
                    MobclickAgent.onEvent(BookShopFragment.this.mContext, "shuku_fenlei", classifyType);
                }
                // Resetting to page 1 makes handleBookList clear the previous category's books
                // instead of appending to them.
                page = 1;
                loadBooks();
                // The highlight moves as soon as the request starts; notifyDataSetChanged redraws
                // every row so the old highlight is cleared.
                classifyAdapter.setSelectedPosition(position);
                classifyAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initBookListView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        bookListAdapter = new BookClassifyBookListAdpater();
        mRecyclerView.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Starts empty so that a missing item or a null or empty id skips the navigation
                // below.
                String bookId = "";
                if (bookList != null && bookList.get(position) != null) {
                    bookId = bookList.get(position).getBookId();
                    MobclickAgent.onEvent(BookShopFragment.this.mContext, "shuku_xiaoshuo_dianji", bookList.get(position).getTitle());
                }
                if (bookId != null && bookId.length() > 0) {
                    openActivity(BookDetailsActivity.class, "book_id", bookId);
                }
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Footer height passed as 40.0F to SmartRefreshLayout.
        mSmartRefreshLayout.setFooterHeight(40.0F);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more advances the page before the request; a failed request steps it back.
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


    /**
     * Captures the current type and a new sequence number, runs the request on the io scheduler
     * and delivers the result on the main thread.
     */
    private void loadBooks() {
        String type = classifyType;
        final int seq = ++bookRequestSeq;
        RetrofitHelper.getBookService()
                .getBooksByType(type, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookListEntity>() {
                    @Override
                    public void onSuccess(BookListEntity bookListEntity) {
                        // A newer request has started since this one, so this reply is stale and
                        // dropped.
                        if (seq != bookRequestSeq) {
                            return;
                        }
                        handleBookList(bookListEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ignores failures after the fragment is detached or when a newer request
                        // is pending.
                        if (isDetached() || seq != bookRequestSeq) {
                            return;
                        }
                        // A failed load-more steps page back so the next load-more asks for the
                        // same page again, and the list already shown stays visible. Example: page
                        // 3 fails, page becomes 2, and the next load-more requests 3 again.
                        if (page > 1) {
                            page--;
                            mSmartRefreshLayout.finishLoadMore(false);
                            return;
                        }
                        // A failed first page hides the list and shows the empty layout with error
                        // type 1; both finish calls stop whichever animation started the request.
                        mEmptyLayout.setErrorType(1);
                        mRecyclerView.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    private void handleBookList(BookListEntity entity) {
        if (isDetached()) {
            return;
        }
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            bookList.clear();
        }
        if (entity != null && entity.getData() != null && entity.getData().getBookList() != null
                && entity.getData().getBookList().size() > 0) {
            bookList.addAll(entity.getData().getBookList());
        }

        //不足一页不得上滑加载
        if (bookList.size() < page * pageSize) {
            // Load-more turns off once the list holds less than a full set of pages. Example: page
            // 2 with 20 + 13 = 33 books, and 33 < 40, so it is disabled; with 40 books it stays
            // enabled.
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }

        // The adapter gets new data only when there is something to show; an empty list takes the
        // else branch below.
        if (bookList != null && bookList.size() > 0) {
            bookListAdapter.refreshItems(bookList);
        }

        if (bookList != null && bookList.size() > 0) {
            if (page == 1) {
                //每个分类下的前3本书标记序号
                int tagSellCount = bookList.size() >= 3 ? 3 : bookList.size();
                for (int i = 0; i < tagSellCount; i++) {
                    bookList.get(i).setIndex(i + 1);
                }
            }

            // Success path: ends refresh and load-more as successful, shows the list and sets the
            // empty layout to type 3.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(3);
        } else {
            // No books at all: sets the empty layout to type 2, hides the list and ends both
            // animations as failed.
            mEmptyLayout.setErrorType(2);
            mRecyclerView.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            mSmartRefreshLayout.finishRefresh(false);
            mSmartRefreshLayout.finishLoadMore(false);
        }

    }

    @OnClick(R.id.emptyLayout_book_shop)
    public void onViewClicked() {
        loadClassifies();
    }

    private void loadClassifies() {
        RetrofitHelper.getBookService()
                .getBookTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookClassifyEntity>() {
                    @Override
                    public void onSuccess(BookClassifyEntity bookClassifyEntity) {
                        handleClassifies(bookClassifyEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed category request hides the whole category and book area.
                        linLayoutAllBook.setVisibility(View.GONE);
                        mEmptyLayout.setErrorType(1);
                        ToastUtil.showToast("加载书库分类错误");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    private void handleClassifies(BookClassifyEntity entity) {
        if (isDetached()) {
            return;
        }
        if (entity != null && entity.getData() != null) {
            List<BookClassifyEntity.DataBean.TypeListBean> list = entity.getData().getTypeList();
            if (list != null && list.size() > 0) {
                // Clears categories from an earlier load, for example after a retry.
                if (classifyList != null && classifyList.size() > 0) {
                    classifyList.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    // Skips entries whose type is "choice"; only the remaining entries reach the
                    // adapter.
                    if (!"choice".equals(list.get(i).getType()) && classifyList != null) {
                        classifyList.add(list.get(i));
                    }
                }

                classifyAdapter.refreshItems(classifyList);

                if (linLayoutAllBook != null) {
                    linLayoutAllBook.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(3);
                }

                // Selects the first remaining category and loads its first page; if every entry
                // was "choice", classifyList is empty and no book request is made.
                if (bookListAdapter != null && classifyList != null && classifyList.size() > 0) {
                    classifyType = classifyList.get(0).getType();
                    page = 1;
                    if (mSmartRefreshLayout != null) {
                        loadBooks();
                    }
                }


            } else {
                // An empty category list uses error type 2, the same type the book list uses when
                // empty.
                ToastUtil.showToast("书库分类列表为空");
                linLayoutAllBook.setVisibility(View.GONE);
                mEmptyLayout.setErrorType(2);
            }
        } else {
            // A reply without data uses error type 1, the same as a network failure.
            ToastUtil.showToast("加载书库分类错误");
            linLayoutAllBook.setVisibility(View.GONE);
            mEmptyLayout.setErrorType(1);
        }


    }

}
