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
import com.elneza.reader.lemengreader.adapter.MessageListAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.MessageBean;
import com.elneza.reader.lemengreader.bean.MessageEntity;
import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {


    private final String pic100Path = Constants.BASE_PATH + File.separator + "qrcode" + File.separator + "100.jpg";
    private final String pic200Path = Constants.BASE_PATH + File.separator + "qrcode" + File.separator + "200.jpg";

    /**
     * 页数
     */
    private int page;
    /**
     * 一页请求的数量
     */
    private final int pageSize = 20;
    //消息列表的适配器
    private MessageListAdapter adapter;
    /**
     * 消息详情数据
     */
    private List<MessageBean> messageList;

    /**
     * 未读消息数量的key
     */
    public static final String EXTRA_MESSAGE_NUM = "message_num";

    /**
     * 未读消息的数量
     */
    private int messageNum;

    /**
     * 需要标记为已读的消息id，以逗号分隔
     */
    private String messageIds;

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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_root;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // The list and the id string are set up here, before initData, because the list-loading
        // callbacks assume they are never null.
        messageList = new ArrayList<>();
        messageIds = "";
        page = 1;
    }

    @Override
    protected void initData() {
        super.initData();

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("消息");

        // A missing extra gives 0, which means no messages are marked as read.
        messageNum = getIntent().getIntExtra(EXTRA_MESSAGE_NUM, 0);
        setupRecyclerView3(mRecyclerView);
        initToolbar();
    }


    private void setupRecyclerView3(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, 1));
        adapter = new MessageListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This guards against a click landing on an index the list no longer has, and
                // against messages with no show type, which do nothing when clicked.
                if (null != messageList &&
                        messageList.size() > position &&
                        null != messageList.get(position).getShowType()) {
                    switch (messageList.get(position).getShowType()) {
                        //跳转到书籍详情
                        case "BK":
                            launchActivityWithExtra(BookDetailsActivity.class,
                                    "book_id", messageList.get(position).getJumpId());
                            break;
                        //跳转到分享有奖
                        case "IV":
                            Intent intent = new Intent(context, InviteFriendActivity.class);
                            // Both QR image paths are passed as files under Constants.BASE_PATH;
                            // this method does not check that the files exist.
                            intent.putExtra("pic_path_of_100_100", pic100Path);
                            intent.putExtra("pic_path_of_200_200", pic200Path);
                            startActivity(intent);
                            break;
                        //跳转到充值页
                        case "CG":
                            launchActivity(RechargeActivity.class);
                            break;
                        //跳转到红包券详情
                        case "CP":
                            Intent intent1 = new Intent(context, BookCouponsActivity.class);
                            startActivity(intent1);
                            break;
                        //跳转它的H5页面
                        case "H5":
                            // The H5 type hands the jump id and the message text to JumpUtils with
                            // the fixed code 51.
                            JumpUtils.openByCode(context, 51, messageList.get(position).getJumpId(), messageList.get(position).getMsg());
                            break;
                    }
                }
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load more asks for the next page. Pull-to-refresh below goes back to page 1, so
                // the list is cleared when that response arrives.
                ++page;
                initToolbar();
            }

            // 下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                initToolbar();
            }
        });
    }

    /**
     * Despite its name, this fetches the "system" message page for the current page and pageSize,
     * and all list updates happen in the subscriber.
     */
    private void initToolbar() {
        RetrofitHelper.getMessageService()
                .getMessageList("system", page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MessageEntity>(context, TAG) {
                    @Override
                    public void onSuccess(MessageEntity entity) {
                        // The response can arrive after the activity has finished; the views must
                        // not be touched then.
                        if (isDestroyed()) return;
                        super.onSuccess(entity);
                        // Only the first page replaces the list. Later pages append, so page must
                        // be reset to 1 before any reload, or old items stay in the list.
                        if (page == 1) {
                            messageList.clear();
                        }
                        if (null != entity &&
                                null != entity.getMessList() &&
                                entity.getMessList().size() > 0) {
                            messageList.addAll(entity.getMessList());
                            // The first messageNum items of the list are taken as the unread ones.
                            // Each response sends those loaded so far until all of them are sent;
                            // later refreshes and pages send nothing.
                            if (messageNum != 0) {
                                messageIds = "";
                                for (int i = 0; i < messageNum; i++) {
                                    // messageNum can be larger than the number of messages loaded;
                                    // ids past the end of the list are skipped instead of
                                    // throwing.
                                    if (i < messageList.size()) {
                                        messageIds += messageList.get(i).getId() + ",";
                                    }
                                }
                                markAllRead();
                                if (messageNum <= messageList.size()) {
                                    messageNum = 0;
                                }
                            }
                        } else if (ivFailed != null && searchNothing != null && tvReload != null && linLayoutFailed != null) {
                            ivFailed.setImageResource(R.drawable.search_nothing);
                            searchNothing.setVisibility(View.VISIBLE);
                            tvReload.setVisibility(View.GONE);
                            linLayoutFailed.setVisibility(View.VISIBLE);
                        }
                        // With a page size of 20, page 2 expects 40 items in total; fewer means
                        // the server has run out, so load-more is switched off. This only holds
                        // while no list items are dropped between pages.
                        if (messageList.size() < page * pageSize) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                        // This runs on every success, even an empty one, so the adapter always
                        // shows the current list and both refresh animations are stopped.
                        adapter.refreshItems(messageList);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isDestroyed()) return;
                        super.onError(e);
                        int imageResId = R.drawable.ic_getdata_failed;
                        // A network type of -1 picks the "network failed" image; any other value
                        // shows the generic data-failure image.
                        if (NetWorkUtils.getNetworkType() == -1) {
                            imageResId = R.drawable.ic_network_failed;
                        }
                        ivFailed.setImageResource(imageResId);
                        linLayoutFailed.setVisibility(View.VISIBLE);
                        // The failure view replaces the list, and refresh and load-more are turned
                        // off. The only way to recover is the reload button, which resets to page
                        // 1.
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * This sends the unread ids gathered as one comma-separated string, with a trailing comma. It
     * reports through a toast only and does not update the list.
     */
    private void markAllRead() {
        RetrofitHelper.getMessageService()
                .markMessagesRead(messageIds)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MessageEntity>(context, TAG) {
                    @Override
                    public void onSuccess(MessageEntity entity) {
                        super.onSuccess(entity);
                        // Only the business code "0" counts as success; any other code, or a
                        // missing entity, shows the same network-problem toast as a transport
                        // error.
                        if (null != entity && "0".equals(entity.getBusCode())) {
                            ToastUtil.showToast("已经阅读全部消息");
                        } else {
                            ToastUtil.showToast("网络好像有问题哦");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast("网络好像有问题哦");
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
                // The failure view is hidden first, and the page goes back to 1, so the reload
                // response replaces the list instead of appending to it.
                linLayoutFailed.setVisibility(View.GONE);
                page = 1;
                initToolbar();
                break;
        }
    }
}
