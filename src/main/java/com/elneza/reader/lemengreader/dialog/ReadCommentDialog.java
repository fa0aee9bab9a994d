/*
 * Shows a bottom sheet of book comments fetched page by page from the comment service. initView
 * sizes the window, builds the list and its adapter, then loads page 1. Pull-to-refresh resets
 * page to 1 and load-more increments it; both go through loadComments, which adds into the shared
 * comments list and hands the whole list to the adapter. On failure an error view replaces the
 * list, and when nothing has been loaded an empty-state hint appears. A sticky EventBus message
 * with id 8001 and the reload link also restart from page 1, and tapping the comment bar opens
 * AddCommentDialog.
 */
package com.elneza.reader.lemengreader.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.CommentsActivity;
import com.elneza.reader.lemengreader.adapter.CommentsAdapter;
import com.elneza.reader.lemengreader.base.BaseDialog;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.CommentListEntity;
import com.elneza.reader.lemengreader.bean.CommentsBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadCommentDialog extends BaseDialog {

    /**
     * Number of comments requested per page. It is also used to decide whether another page may
     * exist.
     */
    private final int pageSize = 10;

    private String bookId;
    /**
     * One-based page number of the latest request, reset to 1 on refresh, on reload and on the
     * 8001 message.
     */
    private int page;
    /**
     * Comments gathered across every loaded page. The adapter and the item click handler both read
     * this list, so list positions index straight into it.
     */
    private List<CommentsBean> comments;

    private CommentsAdapter commentsAdapter;


    @BindView(R.id.recyclerview_dialog_comments)
    RecyclerView recyclerviewComments;
    @BindView(R.id.refresh_dialog_comments)
    SmartRefreshLayout mRefreshComments;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.search_nothing)
    TextView searchNothing;

    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.lin_layout_failed)
    LinearLayout linLayoutFailed;

    public ReadCommentDialog(@NonNull Context context, String bookId) {
        super(context, R.style.ExitDialog);
        this.bookId = bookId;
        this.page = 1;
        comments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comments;
    }

    @Override
    protected void initView() {
        // setupRecyclerView must run before loadComments because the response handler uses
        // commentsAdapter.
        setupWindow();
        setupRecyclerView(recyclerviewComments);
        mRefreshComments.setRefreshHeader(new ClassicsHeader(getContext()));
        loadComments();
    }

    /**
     * Sticky delivery means a message posted before this dialog subscribed is still received.
     * Removing it after handling keeps it from being delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onEvent(EventBusMessage message) {
        if (message == null) {
            return;
        }
        if (message.getMsgId() == 8001) {
            this.page = 1;
            loadComments();
            EventBus.getDefault().removeStickyEvent(message);
        }
    }

    @OnClick(value = {R.id.lin_comments, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                linLayoutFailed.setVisibility(View.GONE);
                page = 1;
                loadComments();
                break;
            case R.id.lin_comments:
                // Opens AddCommentDialog for this book on top, and this dialog stays open.
                new AddCommentDialog(getContext(), 1, bookId).show();
                break;
        }
    }

    protected void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.share_animation);
        Point point = new Point();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getSize(point);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height comes from the screen width: on a display 1080 pixels wide the sheet is
        // (int)(1.4 * 1080) = 1512 pixels tall.
        wl.height = (int) (1.4 * point.x);
        window.setAttributes(wl);
        // A transparent window background lets the layout's own shape show over a screen dimmed to
        // half.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.5f);
    }

    private void loadComments() {
        // The request passes bookId, fixed type arguments, the current page and pageSize. Because
        // observeOn comes before map, HttpResultFunc and the subscriber both run on the main
        // thread, while subscribeOn still puts the request itself on the io scheduler.
        RetrofitHelper.getCommentService().getCommentList(bookId, "book", 2, "", page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<CommentListEntity>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<CommentListEntity>(getContext(), TAG) {
                    @Override
                    public void onSuccess(CommentListEntity result) {
                        handleComments(result);
                    }

                    public void handleComments(CommentListEntity commentList) {
                        super.onSuccess(commentList);
                        // Page 1 starts a fresh list, so earlier pages are dropped before the new
                        // results are added.
                        if (page == 1) {
                            comments.clear();
                        }

                        // A null entity, a null list and an empty list show the empty-state hint
                        // when no comments are loaded. The reload link is hidden because there is
                        // nothing to retry.
                        if (commentList != null && commentList.getCommentList() != null && commentList.getCommentList().size() > 0) {
                            comments.addAll(commentList.getCommentList());
                            linLayoutFailed.setVisibility(View.GONE);
                        } else if (comments.isEmpty()) {
                            ivFailed.setImageResource(R.drawable.no_comments);
                            searchNothing.setText("快来抢沙发吧");
                            searchNothing.setVisibility(View.VISIBLE);
                            tvReload.setVisibility(View.GONE);
                            linLayoutFailed.setVisibility(View.VISIBLE);
                        }

                        // fewer items than requested so far means there is nothing more to load
                        if (comments.size() < page * pageSize) {
                            mRefreshComments.setEnableLoadMore(false);
                        } else {
                            mRefreshComments.setEnableLoadMore(true);
                        }

                        // The whole accumulated list is passed each time, not just the new page.
                        commentsAdapter.refreshItems(comments);
                        mRefreshComments.finishRefresh();
                        mRefreshComments.finishLoadMore();
                        mRefreshComments.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        linLayoutFailed.setVisibility(View.VISIBLE);
                        tvReload.setVisibility(View.VISIBLE);
                        searchNothing.setVisibility(View.GONE);
                        // A network type of -1 picks the network-failure image, and any other
                        // value picks the data-failure image.
                        int resId = NetWorkUtils.getNetworkType() == -1 ?
                                R.drawable.ic_network_failed : R.drawable.ic_getdata_failed;
                        ivFailed.setImageResource(resId);
                        // Both indicators are ended as failed, and the list is hidden so that only
                        // the error view with its reload link shows.
                        mRefreshComments.finishRefresh(false);
                        mRefreshComments.finishLoadMore(false);
                        mRefreshComments.setVisibility(View.GONE);
                    }
                });
    }

    protected void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        commentsAdapter = new CommentsAdapter();
        recyclerView.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), CommentsActivity.class);
                intent.putExtra("top_title_type", "评论详情");
                // Position indexes comments directly, which holds because the adapter was given
                // this same list.
                intent.putExtra("other_message", comments.get(position).getCommentCode());
                getContext().startActivity(intent);
            }
        });

        // Load-more starts disabled and is turned on only after a full page arrives.
        mRefreshComments.setEnableLoadMore(false);
        mRefreshComments.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadComments();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadComments();
            }
        });
    }
}
