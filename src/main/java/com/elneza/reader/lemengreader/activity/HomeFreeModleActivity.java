/*
 * Shows a free-books screen with three lists: a horizontal time-limited list with an
 * hour/minute/second countdown, a horizontal discount list, and a vertical paged list of all free
 * books. onResume fetches both sources. loadFreeBooks fills the two horizontal lists and starts
 * the countdown. loadAllFreeBooks fetches one page of the vertical list, replaces or appends it,
 * and decides whether more pages exist. The page number and the isLoadingAll flag are shared by
 * the scroll listener, the refresh and load-more callbacks and the result handler, so each paging
 * trigger sets page before calling loadAllFreeBooks. A static Handler ticks the countdown once a
 * second until onStop clears it.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.BookAllFreeAdapter;
import com.elneza.reader.lemengreader.adapter.BookFreeAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BookAllFreeEntity;
import com.elneza.reader.lemengreader.bean.BookFreeEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFreeModleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_time_limit_free)
    RecyclerView rvTimeLimitFree;
    @BindView(R.id.rv_discount)
    RecyclerView rvDiscount;
    @BindView(R.id.rv_free)
    RecyclerView rvFree;
    @BindView(R.id.home_free_scroll)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_free_refresh_desc)
    TextView tvRefeshDesc;
    @BindView(R.id.refresh_home_free_detail)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_time_h)
    TextView tvLimitTimeH;
    @BindView(R.id.tv_time_m)
    TextView tvLimitTimeM;
    @BindView(R.id.tv_time_s)
    TextView tvLimitTimeS;

    private BookAllFreeAdapter allFreeAdapter;
    private BookFreeAdapter timeLimitAdapter;
    private BookFreeAdapter discountAdapter;
    /**
     * Backing list for the vertical adapter; the same instance is kept and only cleared on page 1,
     * so later pages append to it.
     */
    private List<BookAllFreeEntity.DataBean.BookListBean> allFreeBooks;
    /**
     * Replaced by the response's list when that list is non-empty, not appended to; click handlers
     * read this field at click time, so they see the replacement.
     */
    private List<BookFreeEntity.DataBean.FreeListBean.BookListBean> timeLimitBooks;
    private List<BookFreeEntity.DataBean.FreeListBean.BookListBean> discountBooks;
    private String title;
    /**
     * endTime is compared with System.currentTimeMillis, so it is a millisecond deadline;
     * remainSeconds is the value the runnable decrements on each tick.
     */
    private long endTime, remainMillis, now, remainSeconds;
    /**
     * 1-based page of the all-free list: reset to 1 by resume and pull-to-refresh, incremented by
     * bottom-scroll and load-more.
     */
    private int page;
    /**
     * True from the start of a page request until its success or error, so the scroll and
     * load-more triggers don't start a second request meanwhile.
     */
    private boolean isLoadingAll;
    /**
     * Cleared when the accumulated list is shorter than page times pageSize; the scroll listener
     * stops paging while it is false.
     */
    private boolean hasMoreAll = true;
    /**
     * One Handler shared by every instance of this activity, so onStop's
     * removeCallbacksAndMessages(null) drops everything queued on it.
     */
    private static Handler timerHandler = new Handler();
    /**
     * Requested page size, also used to detect the last page.
     */
    private final int pageSize = 10;
    /**
     * Created once per instance and reposted as the same object, so removeCallbacks can find and
     * cancel it.
     */
    private TimeLimitrunnable countdownRunnable;

    /***
     * 防止内存泄漏
     */
    private static class TimeLimitrunnable implements Runnable {
        /**
         * Held weakly so a queued tick doesn't keep a finished activity reachable; once the
         * activity is collected, run does nothing and stops reposting.
         */
        private final WeakReference<HomeFreeModleActivity> activityRef;

        TimeLimitrunnable(HomeFreeModleActivity activity) {
            activityRef = new WeakReference<HomeFreeModleActivity>(activity);
        }
        @Override
        public void run() {
            HomeFreeModleActivity activity = activityRef.get();
            if (activity != null) {
                // Decrements before formatting, so the first tick, posted one second after the
                // countdown starts, already shows one second less: 90 becomes 89.
                activity.remainSeconds--;
                String s = DateUtils.formatClock(activity.remainSeconds);
                // The formatted clock is split on colons; parts 0, 1 and 2 go to the hour, minute
                // and second views, and any further part is ignored.
                String[] times = s.split(":");
                for (int i = 0; i < times.length; i++) {
                    if (activity.tvLimitTimeS == null && activity.tvLimitTimeM == null && activity.tvLimitTimeH == null) {
                        timerHandler.removeCallbacks(this);
                    }
                    if (i == 0 && activity.tvLimitTimeH != null) {
                        activity.tvLimitTimeH.setText(times[0]);
                    }
                    if (i == 1 && activity.tvLimitTimeM != null) {
                        activity.tvLimitTimeM.setText(times[1]);
                    }
                    if (i == 2 && activity.tvLimitTimeS != null) {
                        activity.tvLimitTimeS.setText(times[2]);
                    }
                }
                // Reposts only while time remains, so the chain ends after the tick that reaches
                // zero.
                if (activity.remainSeconds > 0) {
                    timerHandler.postDelayed(this, 1000);
                }
            }
        }
    }
    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        title = getIntent().getStringExtra("title_name");
        timeLimitBooks = new ArrayList<>();
        discountBooks = new ArrayList<>();
        allFreeBooks = new ArrayList<>();
        // Lists start empty so adapters and click handlers never see null before the first
        // response.
        page = 1;
        countdownRunnable = new TimeLimitrunnable(this);
    }
    @Override
    protected void initData() {
        super.initData();
        if (tvTitle != null && ivBack != null) {
            tvTitle.setText(title);
            ivBack.setVisibility(View.VISIBLE);
        }
        //滑动监听
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Fires only when the scroll offset exactly equals content height minus viewport
                // height, i.e. at the very bottom; each such event, while no page is loading and
                // more remain, advances the page and starts a new request.
                if (!isLoadingAll && hasMoreAll
                        && y == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                    // Incremented before the request because loadAllFreeBooks reads page when
                    // building it.
                    page += 1;
                    if (tvRefeshDesc != null) {
                        tvRefeshDesc.setText(getResources().getString(R.string.loading));
                    }
                    loadAllFreeBooks();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadFreeBooks();
        // Reset after loadFreeBooks and before loadAllFreeBooks, so returning to the screen
        // reloads from the first page and the result handler clears the list.
        page = 1;
        loadAllFreeBooks();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_free_modle;
    }
    /**
     * handleAllFreeResult calls this on every non-empty page, so each call builds a new layout
     * manager and adapter and registers the click and refresh listeners again.
     */
    private void initAllFreeRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFree.setLayoutManager(linearLayoutManager);
        allFreeAdapter = new BookAllFreeAdapter();
        rvFree.setAdapter(allFreeAdapter);
        allFreeAdapter.refreshItems(allFreeBooks);
        allFreeAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The size and null checks guard against a stale position or a book without an id;
                // only then does the detail screen open with the id under "book_id" and an
                // analytics event record the title.
                if (allFreeBooks != null && allFreeBooks.size() > position && allFreeBooks.get(position) != null && allFreeBooks.get(position).getBookId() != null) {
                    launchActivityWithExtra(BookDetailsActivity.class, "book_id", allFreeBooks.get(position).getBookId());
                    MobclickAgent.onEvent(context, "mainfei_zhuanqu", allFreeBooks.get(position).getTitle());
                }
            }
        });
        mRefresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(context));
        //下拉、上拉加载监听
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载更多
                if (isLoadingAll) {
                    return;
                }
                page += 1;
                loadAllFreeBooks();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                loadFreeBooks();
                loadAllFreeBooks();
            }
        });
    }
    /**
     * 限时免费数据
     *
     * @param theme 主题名
     */
    private void initTimeLimitRecycler(String theme) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTimeLimitFree.setLayoutManager(linearLayoutManager);
        // A new adapter is made for every free-list response, first holding whatever
        // timeLimitBooks holds; handleFreeList then swaps in the response's books if there are
        // any.
        timeLimitAdapter = new BookFreeAdapter(theme);
        rvTimeLimitFree.setAdapter(timeLimitAdapter);
        timeLimitAdapter.refreshItems(timeLimitBooks);
        timeLimitAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (timeLimitBooks != null && timeLimitBooks.size() > position && timeLimitBooks.get(position) != null && timeLimitBooks.get(position).getBookId() != null) {
                    launchActivityWithExtra(BookDetailsActivity.class, "book_id", timeLimitBooks.get(position).getBookId());
                    MobclickAgent.onEvent(context, "xianmian_xiaoshuo_dianji", timeLimitBooks.get(position).getTitle());
                }
            }
        });
    }

    /**
     * 折卦好书数据
     */
    private void initDiscountRecycler(String theme) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDiscount.setLayoutManager(linearLayoutManager);
        // Same pattern as the time-limited list: a new adapter per response, refilled by
        // handleFreeList when the discount entry has books.
        discountAdapter = new BookFreeAdapter(theme);
        rvDiscount.setAdapter(discountAdapter);
        discountAdapter.refreshItems(discountBooks);
        discountAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (discountBooks != null && discountBooks.size() > position && discountBooks.get(position) != null && discountBooks.get(position).getBookId() != null) {
                    launchActivityWithExtra(BookDetailsActivity.class, "book_id", discountBooks.get(position).getBookId());
                    MobclickAgent.onEvent(context, "zhekou_xiaoshuo_dianji", discountBooks.get(position).getTitle());
                }
            }
        });
    }

    /**
     * On error the list stays unchanged and the refresh indicators are finished as failed.
     */
    private void loadAllFreeBooks() {
        // Set before subscribing and cleared in both result paths ahead of the destroyed check, so
        // the flag is reset even when the activity is gone.
        isLoadingAll = true;
        RetrofitHelper.getBookService()
                .getFreeBooks(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookAllFreeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BookAllFreeEntity value) {
                        handleAllFreeResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoadingAll = false;
                        // The response can arrive after the activity is finished; view work is
                        // skipped then.
                        if (isDestroyed()) {
                            return;
                        }
                        // Both indicators are finished because either a pull-to-refresh or a
                        // load-more may have started this request.
                        mRefresh.finishRefresh(false);
                        mRefresh.finishLoadMore(false);
                    }

                    private void handleAllFreeResult(BookAllFreeEntity result) {
                        isLoadingAll = false;
                        if (isDestroyed()) {
                            return;
                        }
                        // Page 1 means a fresh load, so old entries are dropped before the new
                        // page is added.
                        if (page == 1) {
                            allFreeBooks.clear();
                        }
                        if (result != null && result.getData() != null && result.getData().getBookList() != null
                                && result.getData().getBookList().size() > 0) {
                            // initAllFreeRecycler runs before addAll, so the new adapter first
                            // shows the previous contents; the refreshItems call at the end then
                            // shows the added page.
                            initAllFreeRecycler();
                            allFreeBooks.addAll(result.getData().getBookList());
                        }
                        if (mRefresh == null) {
                            return;
                        }
                        // A short last page leaves the total below page times pageSize. Example:
                        // page 2 with 10 + 7 books gives 17 < 20, so paging stops and the bottom
                        // text is shown; 10 + 10 gives 20, not below 20, so paging stays on.
                        if (allFreeBooks.size() < page * pageSize) {
                            hasMoreAll = false;
                            mRefresh.setEnableLoadMore(false);//禁止加载更多功能
                            if (tvRefeshDesc != null) {
                                tvRefeshDesc.setText(getResources().getString(R.string.is_bottom));
                            }
                        } else {
                            hasMoreAll = true;
                            mRefresh.setEnableLoadMore(true);
                        }
                        if (mRefresh != null) {
                            mRefresh.finishRefresh();//完成刷新
                            mRefresh.finishLoadMore();//完成加载更多
                            mRefresh.setVisibility(View.VISIBLE);
                        }
                        // the adapter is only created once a non-empty page has arrived
                        if (allFreeAdapter != null) {
                            allFreeAdapter.refreshItems(allFreeBooks);
                        }
                    }
                });
    }

    /**
     * Fetches the themed free lists; onError does nothing, so a failed call leaves the current
     * lists and countdown as they are.
     */
    private void loadFreeBooks() {
        RetrofitHelper.getBookService().getFreeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookFreeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BookFreeEntity value) {
                        handleFreeList(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    private void handleFreeList(BookFreeEntity result) {
                        if (isDestroyed()) {
                            return;
                        }
                        if (result != null && result.getData() != null && result.getData().getFreeList() != null) {
                            for (int i = 0; i < result.getData().getFreeList().size(); i++) {
                                BookFreeEntity.DataBean.FreeListBean freeListBean = result.getData().getFreeList().get(i);
                                // Entries are routed by exact theme string: one theme feeds the
                                // countdown and the time-limited list, the other the discount
                                // list, and any other theme is skipped.
                                if ("限时免费".equals(freeListBean.getTheme())) {
                                    endTime = freeListBean.getEndTime();
                                    now = System.currentTimeMillis();
                                    // No countdown starts if the deadline has passed or is at most
                                    // one second away; the clock views then keep their current
                                    // text.
                                    if (now < endTime) {
                                        remainMillis = endTime - now;
                                        if (remainMillis > 1000) {
                                            // Integer division drops the sub-second part: 90,500
                                            // ms left gives 90 seconds.
                                            remainSeconds = remainMillis / 1000;
                                            // Removing the pending tick first keeps a single tick
                                            // chain when this runs again on resume, refresh or an
                                            // event.
                                            timerHandler.removeCallbacks(countdownRunnable);//停止Timer
                                            timerHandler.postDelayed(countdownRunnable, 1000);
                                        }
                                    }
                                    initTimeLimitRecycler(freeListBean.getTheme());
                                    if (freeListBean.getBookList() != null && freeListBean.getBookList().size() > 0) {
                                        timeLimitBooks = freeListBean.getBookList();
                                        timeLimitAdapter.refreshItems(timeLimitBooks);
                                    }
                                } else if ("折扣好书".equals(freeListBean.getTheme())) {
                                    initDiscountRecycler(freeListBean.getTheme());
                                    if (freeListBean.getBookList() != null && freeListBean.getBookList().size() > 0) {
                                        discountBooks = freeListBean.getBookList();
                                        discountAdapter.refreshItems(discountBooks);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timerHandler != null) {
            // Clears every pending post on the shared handler, stopping the countdown; the next
            // onResume restarts it through loadFreeBooks when the deadline is still ahead.
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sticky, main-thread subscriber: a message with id 1002 reloads the two themed lists and
     * re-evaluates the countdown; null and other ids are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage message) {
        if (message == null) {
            return;
        }
        if (message.getMsgId() == 1002) {
            loadFreeBooks();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
