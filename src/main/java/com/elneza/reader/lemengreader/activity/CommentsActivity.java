/*
 * Shows comments in one of two modes, chosen by the title type in the intent. The "全部评论" label
 * gives a paged list of comments for the identifier in EXTRA_OTHER_MESSAGE, and any other label
 * shows one comment's detail. onPreCreate reads the extras and builds the title; initData then
 * sets up the list and pull-to-refresh, and initToolbar dispatches to loadComments or
 * loadCommentDetail. Both loaders share the comments list, the page counter and the adapter.
 * Results replace or extend comments, while failures swap the list for a failure panel whose
 * reload button restarts from page one. Tapping an entry in list mode opens another instance of
 * this activity in detail mode.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Intent;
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
import com.elneza.reader.lemengreader.adapter.CommentsAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.CommentListEntity;
import com.elneza.reader.lemengreader.bean.CommentsBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.dialog.AddCommentDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：评论列表与评论详情界面
 */

public class CommentsActivity extends BaseActivity {
    /**
     * Intent extra keys read in onPreCreate, and also used when this activity starts itself to
     * show one comment's detail.
     */
    public static final String EXTRA_TOP_TITLE_TYPE = "top_title_type";
    public static final String EXTRA_OTHER_MESSAGE = "other_message";
    public static final String EXTRA_COMMENT_COUNT = "comment_count";
    /**
     * The title type that selects list mode; any other value selects detail mode.
     */
    public static final String ALL_COMMENTS_LABEL = "全部评论";
    /**
     * Toolbar text built in onPreCreate.
     */
    private String title;
    private String topTitleType;
    /**
     * Sent to the comment service as the first argument of the list query in list mode, or of the
     * detail request in detail mode.
     */
    private String otherMessage;
    @BindView(R.id.recyclerview_comments)
    RecyclerView recyclerviewComments;
    @BindView(R.id.search_nothing)
    TextView searchNothing;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.lin_layout_failed)
    LinearLayout linLayoutFailed;
    @BindView(R.id.lin_comments)
    View etComments;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * One-based page index for list mode. It is reset to 1 on refresh, on reload and on message
     * 8001, and incremented on load-more.
     */
    private int page;
    /**
     * Sent as the page size of the list query, and used to decide whether another page may exist.
     */
    private final int pageSize = 10;
    /**
     * The items given to the adapter. In list mode it is cleared before page one; in detail mode
     * it is replaced by the single detail entry.
     */
    private List<CommentsBean> comments;
    /**
     * Set only after a successful detail load. The comment entry in detail mode does nothing until
     * it is set.
     */
    private String commentCode;
    @BindView(R.id.refresh_comments)
    SmartRefreshLayout mRefreshComments;
    private CommentsAdapter adapter;

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // Defaults to 3 when the extra is absent. It only feeds the list-mode title, so the label
        // "全部评论" with a count of 12 gives "全部12条评论".
        int commentTotal = getIntent().getIntExtra(EXTRA_COMMENT_COUNT, 3);
        topTitleType = getIntent().getStringExtra(EXTRA_TOP_TITLE_TYPE);
        if (ALL_COMMENTS_LABEL.equals(topTitleType)) {
            title = "全部" + commentTotal + "条评论";
        } else {
            title = topTitleType;
        }
        otherMessage = getIntent().getStringExtra(EXTRA_OTHER_MESSAGE);
        // The page and the list are set here, before initData starts any load that reads them.
        page = 1;
        comments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    /**
     * Order matters: initRecyclerView creates the adapter that the loads started by initToolbar
     * write into.
     */
    @Override
    protected void initData() {
        super.initData();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        initRecyclerView(recyclerviewComments);
        initToolbar();
    }

    /**
     * Sticky, so an event posted before this subscriber registered can still be delivered. Message
     * id 8001 restarts loading from page one; other ids are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage busMessage) {
        if (busMessage == null) {
            return;
        }
        switch (busMessage.getMsgId()) {
            case 8001:
                page = 1;
                initToolbar();
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this is the single entry point for loading data in the current mode. Every
     * refresh path sets page and then calls it.
     */
    private void initToolbar() {
        if (ALL_COMMENTS_LABEL.equals(topTitleType)) {
            loadComments();
        } else {
            loadCommentDetail();
        }
    }

    /**
     * Wired by the binding class for the back icon, the comment entry and reload; the view id
     * tells them apart.
     */
    @OnClick({R.id.iv_back, R.id.lin_comments, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // In list mode the dialog gets type 1 and otherMessage. In detail mode it gets type 2
            // and the loaded comment code, and nothing opens until that code has arrived.
            case R.id.lin_comments:
                if (ALL_COMMENTS_LABEL.equals(topTitleType)) {
                    AddCommentDialog addCommentDialog = new AddCommentDialog(context,
                            1, otherMessage);
                    addCommentDialog.show();
                } else if (commentCode != null) {
                    AddCommentDialog addCommentDialog = new AddCommentDialog(context,
                            2, commentCode);
                    addCommentDialog.show();
                }
                break;
            // Hides the failure panel and reloads page one in the current mode.
            case R.id.tv_reload:
                linLayoutFailed.setVisibility(View.GONE);
                page = 1;
                initToolbar();
                break;
            default:
                break;
        }
    }

    /**
     * Requests one page of the list. The subscription happens on an IO thread, and the result is
     * switched to the main thread before it is mapped and handled.
     */
    private void loadComments() {
        RetrofitHelper.getCommentService().getCommentList(otherMessage, "book", 2, "",
                page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(context, TAG) {
                    @Override
                    public void onSuccess(Object o) {
                        showComments((CommentListEntity) o);
                    }

                    // Ignores results that arrive after the activity is destroyed.
                    private void showComments(CommentListEntity entity) {
                        if (isDestroyed()) {
                            return;
                        }
                        // Page one replaces the list; later pages are appended to it.
                        if (page == 1 && comments != null) {
                            comments.clear();
                        }
                        super.onSuccess(entity);

                        if (entity != null && entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                            comments.addAll(entity.getCommentList());
                        }
                        // A short total means no more data. On page 2 with 15 items, 15 < 2*10, so
                        // load-more is turned off. With exactly 20 items it stays on, and the next
                        // request may come back empty.
                        if (comments.size() < page * pageSize) {
                            mRefreshComments.setEnableLoadMore(false);
                        } else {
                            mRefreshComments.setEnableLoadMore(true);
                        }
                        // With a single comment, folding is switched off on the adapter; nothing
                        // in this class switches it back on.
                        if (comments != null) {
                            if (comments.size() == 1) {
                                adapter.setFoldEnabled(false);
                            }
                        }
                        adapter.refreshItems(comments);
                        // Ends whichever refresh or load-more gesture started this load.
                        mRefreshComments.finishRefresh();
                        mRefreshComments.finishLoadMore();
                        mRefreshComments.setVisibility(View.VISIBLE);
                    }

                    // Shows the failure panel and hides the list. A network type of -1 picks the
                    // network-failure icon; any other value picks the data-failure icon. The false
                    // arguments end both gestures as failed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isDestroyed()) {
                            return;
                        }
                        linLayoutFailed.setVisibility(View.VISIBLE);
                        int failedIcon;
                        if (NetWorkUtils.getNetworkType() == -1) {
                            failedIcon = R.drawable.ic_network_failed;
                        } else {
                            failedIcon = R.drawable.ic_getdata_failed;
                        }
                        ivFailed.setImageResource(failedIcon);
                        mRefreshComments.finishRefresh(false);
                        mRefreshComments.finishLoadMore(false);
                        mRefreshComments.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches the single comment named by otherMessage. page is not read here, so both refresh and
     * load-more fetch the same detail again.
     */
    private void loadCommentDetail() {
        RetrofitHelper.getCommentService().getCommentDetail(otherMessage, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber(context, TAG) {
                    @Override
                    public void onSuccess(Object o) {
                        showCommentDetail((CommentListEntity) o);
                    }

                    private void showCommentDetail(CommentListEntity detailEntity) {
                        if (isDestroyed()) {
                            return;
                        }
                        super.onSuccess(detailEntity);
                        // If the response has no detail, the list and commentCode keep their
                        // earlier values, but the gestures still finish.
                        if (detailEntity != null && detailEntity.getDetail() != null) {
                            // Stored so that the comment entry can open a reply dialog for this
                            // comment.
                            commentCode = detailEntity.getDetail().getCommentCode();
                            // Clearing before adding keeps exactly one entry in the list in detail
                            // mode.
                            if (comments.size() > 0) {
                                comments.clear();
                            }
                            detailEntity.getDetail().setLine(false);
                            comments.add(detailEntity.getDetail());
                            if (comments != null) {
                                if (comments.size() == 1) {
                                    adapter.setFoldEnabled(false);
                                }
                            }
                            adapter.refreshItems(comments);
                        }

                        mRefreshComments.finishRefresh();
                        mRefreshComments.finishLoadMore();
                        mRefreshComments.setVisibility(View.VISIBLE);
                    }

                    // Same failure handling as in list mode.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isDestroyed()) {
                            return;
                        }
                        linLayoutFailed.setVisibility(View.VISIBLE);
                        int failedIcon;
                        if (NetWorkUtils.getNetworkType() == -1) {
                            failedIcon = R.drawable.ic_network_failed;
                        } else {
                            failedIcon = R.drawable.ic_getdata_failed;
                        }
                        ivFailed.setImageResource(failedIcon);
                        mRefreshComments.finishRefresh(false);
                        mRefreshComments.finishLoadMore(false);
                        mRefreshComments.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Creates the adapter before any load can run. It also installs the refresh header and the
     * gesture listeners.
     */
    protected void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new CommentsAdapter();
        recyclerView.setAdapter(adapter);
        // Only list mode reacts to taps. It starts a new CommentsActivity titled "评论详情" with the
        // tapped comment's code, which puts the new instance in detail mode.
        adapter.setOnItemClickListener((view, position) -> {
            if (ALL_COMMENTS_LABEL.equals(topTitleType)) {
                Intent intent = new Intent(context, CommentsActivity.class);
                intent.putExtra(EXTRA_TOP_TITLE_TYPE, "评论详情");
                intent.putExtra(EXTRA_OTHER_MESSAGE, comments.get(position).getCommentCode());
                startActivity(intent);
            }
        });

        // 下拉刷新和加载更多
        mRefreshComments.setRefreshHeader(new ClassicsHeader(context));
        // Load-more advances page before loading, and refresh resets it to one. Both go through
        // initToolbar, so the mode decides what is fetched.
        mRefreshComments.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载下一页的
                ++page;
                initToolbar();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重新加载第一页
                page = 1;
                initToolbar();
            }
        });
    }
}
