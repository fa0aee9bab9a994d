/*
 * Shows the user's invite records, split into logged-in and not-logged-in lists, with a count for
 * each list and a coupon total for the logged-in one. initData sets the title, attaches an empty
 * adapter to each RecyclerView, then requests the records on an IO thread and handles the result
 * on the main thread. A successful response is copied into allUsers, split by status into the two
 * lists, and pushed to the labels and adapters. An empty response shows a "nothing found" state
 * instead, and an error shows the failure layout. The reload button repeats the request, and two
 * arrow icons expand or collapse the lists.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.InviteRecordAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.bean.InviteFriendRecordEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录
 */

public class InviteRecordActivity extends BaseActivity {
    // ui
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerview_no_login)
    RecyclerView recyclerviewNoLogin;
    @BindView(R.id.tv_already_login)
    TextView tvAlreadyLogin;
    @BindView(R.id.tv_all_voucher)
    TextView tvAllVoucher;
    @BindView(R.id.recyclerview_login)
    RecyclerView recyclerviewLogin;
    @BindView(R.id.tv_no_login)
    TextView tvNoLogin;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.search_nothing)
    TextView searchNothing;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.lin_layout_failed)
    LinearLayout linLayoutFailed;
    @BindView(R.id.ll_no_login)
    RelativeLayout llNoLogin;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_already_login)
    RelativeLayout rlAlreadyLogin;
    @BindView(R.id.iv_nologin_upexpand)
    ImageView ivNoLoginUpExpand;
    @BindView(R.id.iv_login_upexpand)
    ImageView ivLoginUpExpand;


    // 邀请记录list
    private List<InviteFriendRecordEntity.DataBean.UserListBean> allUsers;

    //记录已登录的用户
    private List<InviteFriendRecordEntity.DataBean.UserListBean> loggedInUsers;

    //记录未登录的用户
    private List<InviteFriendRecordEntity.DataBean.UserListBean> notLoggedInUsers;

    // 下拉列表Adapter
    private InviteRecordAdapter loggedInAdapter;
    private InviteRecordAdapter notLoggedInAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // The lists are created before any data arrives, because classifyUsers, countCoupons and
        // showRecords use them directly.
        allUsers = new ArrayList<>();
        loggedInUsers = new ArrayList<>();
        notLoggedInUsers = new ArrayList<>();
    }

    @Override
    protected void initData() {
        if (ivBack != null) ivBack.setVisibility(View.VISIBLE);

        if (tvTitle != null) tvTitle.setText("我的邀请记录");

        // The adapters must exist before the request starts, because updateCounts calls
        // refreshItems on them without a null check.
        initToolbar();

        loadInviteRecords();
    }

    /**
     * 监听
     */
    @OnClick({R.id.iv_back, R.id.iv_login_upexpand, R.id.tv_reload, R.id.iv_nologin_upexpand,
            R.id.tv_already_login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_login_upexpand://已登录——向上&向下
                // The icon's tag holds the toggle state: "up" means the list is hidden, so a click
                // shows it and switches the tag to "expand". The tag must be set before the first
                // click, or getTag() returns null and equals throws.
                if (ivLoginUpExpand.getTag().equals("up")) {
                    ivLoginUpExpand.setImageResource(R.drawable.up);
                    ivLoginUpExpand.setTag("expand");
                    recyclerviewLogin.setVisibility(View.VISIBLE);
                } else {
                    ivLoginUpExpand.setImageResource(R.drawable.expand);
                    ivLoginUpExpand.setTag("up");
                    recyclerviewLogin.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_nologin_upexpand://未登录——向上&向下
                if (ivNoLoginUpExpand.getTag().equals("up")) {
                    ivNoLoginUpExpand.setImageResource(R.drawable.up);
                    ivNoLoginUpExpand.setTag("expand");
                    recyclerviewNoLogin.setVisibility(View.VISIBLE);
                } else {
                    ivNoLoginUpExpand.setImageResource(R.drawable.expand);
                    ivNoLoginUpExpand.setTag("up");
                    recyclerviewNoLogin.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_reload://重新加载数据
                // The failure layout is hidden first so that a later error or empty result can
                // show it again.
                linLayoutFailed.setVisibility(View.GONE);
                loadInviteRecords();
                break;
        }
    }

    /**
     * 初始化列表：已登录——未登录
     */
    private void initToolbar() {
        initLoggedInList();
        initNotLoggedInList();
    }

    /**
     * 初始化已登录列表
     */
    private void initLoggedInList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewLogin.setLayoutManager(layoutManager);
        loggedInAdapter = new InviteRecordAdapter();
        recyclerviewLogin.setAdapter(loggedInAdapter);
        // When initData calls this, the lists are still empty, so the adapter starts with no items
        // and is filled later by updateCounts.
        if (loggedInUsers != null && loggedInUsers.size() > 0) {
            loggedInAdapter.refreshItems(loggedInUsers);
        }
    }

    /**
     * 初始化未登录列表
     */
    private void initNotLoggedInList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewNoLogin.setLayoutManager(layoutManager);
        notLoggedInAdapter = new InviteRecordAdapter();
        recyclerviewNoLogin.setAdapter(notLoggedInAdapter);
        if (notLoggedInUsers != null && notLoggedInUsers.size() > 0) {
            notLoggedInAdapter.refreshItems(notLoggedInUsers);
        }
    }

    /**
     * 计算合计书券:已登录用户获取书券数相加
     */
    private int countCoupons() {
        // Only logged-in users are summed; for example, coupons of 2, 3 and 5 give 10, and an
        // empty list gives 0.
        int num = 0;
        if (loggedInUsers != null && loggedInUsers.size() > 0) {
            for (int i = 0; i < loggedInUsers.size(); i++) {
                num = num + loggedInUsers.get(i).getCoupon();
            }
        }
        return num;
    }

    /**
     * 【通过网络请求，先将记录添加进allusers】
     * 遍历allusers:所有用户列表，将已登录的user和未登录的user分开放入
     * 已登录:loggedInUsers
     * 未登录:notLoggedInUsers
     */
    private void classifyUsers() {

        // Null entries are skipped. Status 1 counts as logged in, and every other value goes to
        // the not-logged-in list. Entries are appended to both lists, not replaced.
        for (int i = 0; i < allUsers.size(); i++) {
            // 数据不为空
            if (allUsers.get(i) != null) {
                // 已登录的数据
                if (allUsers.get(i).getStatus() == 1) {
                    loggedInUsers.add(allUsers.get(i));
                } else {
                    notLoggedInUsers.add(allUsers.get(i));// 未登录的数据
                }
            }
        }
    }

    /**
     * 获取邀请记录的网络请求
     */
    private void loadInviteRecords() {
        // The request runs on the IO scheduler, and the result is delivered on the main thread so
        // the callbacks can touch views.
        RetrofitHelper
                .getInviteService()
                .getInviteRecords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        showRecords((InviteFriendRecordEntity) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A network type of -1 selects the no-network image; any other value
                        // selects the generic load-failure image.
                        int srcId = NetWorkUtils.getNetworkType() == -1 ?
                                R.drawable.ic_network_failed : R.drawable.ic_getdata_failed;
                        ivFailed.setImageResource(srcId);
                        linLayoutFailed.setVisibility(View.VISIBLE);
                    }

                    private void showRecords(InviteFriendRecordEntity entity) {
                        // The response can arrive after the activity is destroyed, so it returns
                        // before touching any views.
                        if (isDestroyed()) return;
                        // 清空 避免多次添加同一引用
                        allUsers.clear();
                        // 获取邀请记录的数据
                        if (entity != null
                                && entity.getData() != null
                                && entity.getData().getUserList() != null
                                && entity.getData().getUserList().size() > 0) {
                            allUsers.addAll(entity.getData().getUserList());
                        } else {
                            // With no records, both list sections and the divider are hidden. The
                            // failure layout is reused with the "nothing found" image and text,
                            // and without the reload button.
                            llNoLogin.setVisibility(View.GONE);
                            rlAlreadyLogin.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                            ivFailed.setImageResource(R.drawable.search_nothing);
                            searchNothing.setVisibility(View.VISIBLE);
                            tvReload.setVisibility(View.GONE);
                            linLayoutFailed.setVisibility(View.VISIBLE);
                            return;
                        }
                        // 将user分为已登录和未登录
                        if (allUsers.size() > 0) {
                            classifyUsers();
                        }
                        // Counts and adapters are refreshed only after classifyUsers has filled
                        // both lists.
                        updateCounts();
                        //收到了数据，隐藏失败布局
                        linLayoutFailed.setVisibility(View.GONE);
                    }

                });
    }

    /**
     * 更新未登录和已登录的状态
     */
    private void updateCounts() {
        //更新已登录
        if (loggedInUsers != null && loggedInUsers.size() > 0) {
            // The size is formatted with %s, so three logged-in users give "已登录：3人".
            String tvAlreadyLoginText = String.format("已登录：%s人", loggedInUsers.size());
            if (tvAlreadyLogin != null) tvAlreadyLogin.setText(tvAlreadyLoginText);
            String tvAllVoucherText = String.format("合集书券共：%s", countCoupons());
            if (tvAllVoucher != null) tvAllVoucher.setText(tvAllVoucherText);
            //更新已登录recycleview
            loggedInAdapter.refreshItems(loggedInUsers);
        }
        // The arrow is shown even when the logged-in list is empty, in which case the label keeps
        // its layout text.
        ivLoginUpExpand.setVisibility(View.VISIBLE);
        // 更新未登录
        if (notLoggedInUsers != null && notLoggedInUsers.size() > 0) {
            String tvNoLoginText = String.format("未登录：%s人", notLoggedInUsers.size());
            if (tvNoLogin != null) tvNoLogin.setText(tvNoLoginText);
            //更新未登录recycleview
            notLoggedInAdapter.refreshItems(notLoggedInUsers);
        }
        ivNoLoginUpExpand.setVisibility(View.VISIBLE);
    }

}
