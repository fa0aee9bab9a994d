/*
 * Shows a weekly sign-in grid and a task list, and lets the user sign in for today or, once the
 * week's total reaches 7, open the lottery page. Each onResume reloads both from the server:
 * loadSignWeek fills the grid, the counters and the button label, while loadTaskList puts received
 * tasks last and rebuilds the task list. The button's text is itself state, because onViewClicked
 * reads it to decide whether signIn may run. signAdapter is created in initToolbar from initData,
 * and onResume and loadSignWeek use it without a null check.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.adapter.SignInAdapter;
import com.elneza.reader.lemengreader.adapter.TaskListAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.SignEntity;
import com.elneza.reader.lemengreader.bean.SignListBean;
import com.elneza.reader.lemengreader.bean.SignWeekEntity;
import com.elneza.reader.lemengreader.bean.TaskListBean;
import com.elneza.reader.lemengreader.bean.TaskListEntity;
import com.elneza.reader.lemengreader.dialog.NewSignInSecondDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.utils.permissions.PermissionsUtils;
import com.elneza.reader.lemengreader.widget.TopToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.lv_days)
    RecyclerView lvDays;
    @BindView(R.id.recyclerview_work)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_week_sign_in)
    TextView tvWeekSignIn;
    @BindView(R.id.tv_continuous_days)
    TextView tvContinousDays;
    @BindView(R.id.tv_supplement)
    TextView tvSupplement;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.rl_sign_in)
    RelativeLayout rlSignIn;
    @BindView(R.id.topbar_sign)
    TopToolBar topToolBar;
    private SignInAdapter signAdapter;
    private boolean signedToday;//今天是否已经签到；
    /**
     * Time in milliseconds of the last successful task load, handed to
     * TaskListAdapter.setLeaveTime.
     */
    private long taskListTime;
    /**
     * Set only when the weekly response reports isActDuration, so it can stay null; it goes to the
     * grid adapter and to the sign-in dialog.
     */
    private String signDesc;
    private List<SignListBean> signList;
    private List<TaskListBean> taskList;
    /**
     * Today's date as the server reports it, taken from the entry flagged as today and later
     * passed to the sign-in dialog.
     */
    private String date;
    /**
     * Count of days signed this week; at exactly 7, onViewClicked opens the lottery page instead
     * of signing in.
     */
    private int signTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // The lists start empty rather than null, so the adapters get a non-null list even before
        // the first response arrives.
        signedToday = false;
        signList = new ArrayList<>();
        taskList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        topToolBar.setTitle("每日签到");
        topToolBar.setBack(0);
        tvWeekSignIn.setText("本周已签到");
        initToolbar();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage msg) {
        if (msg == null) {
            return;
        }
        switch (msg.getMsgId()) {
            case 3003:
                loadSignWeek();
                EventBus.getDefault().removeStickyEvent(msg);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        signAdapter.setDismiss(true);
        // Both loads run on every resume, so coming back from another screen refreshes the counts
        // and the tasks.
        loadSignWeek();
        loadTaskList();
    }

    private void initToolbar() {
        // Seven columns per row for the sign-in entries.
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        lvDays.setLayoutManager(manager);
        signAdapter = new SignInAdapter();
        // Stable ids let RecyclerView keep item views across refreshItems calls, which relies on
        // the adapter returning real ids from getItemId.
        signAdapter.setHasStableIds(true);
        lvDays.setAdapter(signAdapter);
    }

    private void initTaskList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is built on each successful load and replaces the previous one, instead of
        // updating it.
        TaskListAdapter taskListAdapter = new TaskListAdapter();
        mRecyclerView.setAdapter(taskListAdapter);
        taskListAdapter.refreshItems(taskList);
        taskListAdapter.setLeaveTime(taskListTime);

    }

    /**
     * 获取已签到的天数；
     */
    private void loadSignWeek() {
        // subscribeOn puts the request on an io thread wherever it sits in the chain; because
        // observeOn comes before map, the HttpResultFunc unwrapping and onSuccess run on the main
        // thread.
        RetrofitHelper.getSignService().getWeekSign()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<SignWeekEntity>(context, TAG, false) {
                    @Override
                    public void onSuccess(SignWeekEntity signWeek) {
                        // The response can arrive after the activity is destroyed; returning early
                        // keeps the callback away from the released views.
                        if (SignInActivity.this.isDestroyed()) {
                            return;
                        }
                        super.onSuccess(signWeek);
                        if (signWeek == null) return;
                        // The total is updated even when the response has no entry list.
                        signTotal = signWeek.getSignTotal();
                        if (signWeek.isActDuration()) {
                            signDesc = signWeek.getDesc();
                            signAdapter.setWeed(signDesc);
                        }
                        // Id 3002 is posted after every weekly load that gets this far.
                        EventBus.getDefault().post(new EventBusMessage(3002));
                        tvWeekSignIn.setText(String.format("本周已签到%s天", signTotal));
                        tvContinousDays.setText(String.format("已连续签到%s天", signWeek.getSignNum()));
                        tvSupplement.setText(String.format("剩余补签次数：%s", signWeek.getSupCard()));
                        // With a null or empty list, signList, signedToday and date keep their
                        // previous values. Otherwise every entry gets the remaining make-up count,
                        // and signedToday and date come from the entry flagged as today; if
                        // several are flagged, the last one wins.
                        if (signWeek.getSignList() != null && signWeek.getSignList().size() > 0) {
                            signList = signWeek.getSignList();
                            for (SignListBean signListBean : signList) {
                                signListBean.setSupCard(signWeek.getSupCard());
                                if (signListBean.isToday()) {
                                    //更新底部签到按钮的UI显隐，判断是否已经签到
                                    signedToday = signListBean.isSigned();
                                    date = signListBean.getDate();//服务器返回的今天的日期；
                                }
                            }
                            // Only the signed case changes the button here; an unsigned day leaves
                            // the label it already had.
                            if (signedToday) {
                                tvSignIn.setText("已签到");
                                tvSignIn.setBackgroundResource(R.drawable.bg_fff0f0);
                            }
                        }
                        // At 7 this overrides the signed label: isAbleToPlay false shows the
                        // already-drawn label, and true shows the go-draw label with the pink
                        // background. Either way, onViewClicked will then open the lottery page.
                        if (signTotal == 7) {
                            if (!signWeek.isAbleToPlay()) {
                                tvSignIn.setText("已抽奖");
                                tvSignIn.setBackgroundResource(R.drawable.bg_fff0f0);
                            } else {
                                tvSignIn.setText("马上去抽奖");
                                tvSignIn.setBackgroundResource(R.drawable.bg_ff58a3);
                            }
                        }
                        signAdapter.setToday(false);
                        // The grid gets the newest list or, if none arrived, the previous or
                        // initial empty one.
                        signAdapter.refreshItems(signList);
                    }
                });
    }

    /**
     * 已领取的任务排到列表末尾
     */
    private List<TaskListBean> sortTasks(List<TaskListBean> taskList, int taskCount) {
        // A stable partition that keeps the original order on each side and drops nulls. For
        // example [A received, B, null, C received, D] becomes [B, D, A, C]. taskCount is used as
        // the loop bound, so it must not exceed the list's size.
        List<TaskListBean> notObtainedBeans = new ArrayList<>(taskCount);
        List<TaskListBean> obtainedBeans = new ArrayList<>();
        for (int i = 0; i < taskCount; i++) {
            if (taskList.get(i) != null && taskList.get(i).isReceive()) {
                obtainedBeans.add(taskList.get(i));
            } else if (taskList.get(i) != null) {
                notObtainedBeans.add(taskList.get(i));
            }
        }
        notObtainedBeans.addAll(obtainedBeans);
        return notObtainedBeans;
    }

    /**
     * 任务列表
     */
    private void loadTaskList() {
        RetrofitHelper.getUserService().getTaskList()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<TaskListEntity>(context, TAG) {
                    @Override
                    public void onSuccess(TaskListEntity taskListEntity) {
                        super.onSuccess(taskListEntity);
                        // Any busCode other than "0" shows the server's message and stops, leaving
                        // the current task list as it was.
                        if (taskListEntity == null || !"0".equals(taskListEntity.getBusCode())) {
                            assert taskListEntity != null;
                            ToastUtil.showToast(taskListEntity.getBusMsg());
                            return;
                        }
                        // An empty task list shows a generic error toast and keeps the old list,
                        // rather than clearing it.
                        if (taskListEntity.getTaskList() != null && taskListEntity.getTaskList().size() > 0) {
                            taskList = sortTasks(taskListEntity.getTaskList(), taskListEntity.getTaskList().size());
                            taskListTime = System.currentTimeMillis();
                            // Rebuilds the list only while the RecyclerView field is still bound.
                            if (mRecyclerView != null) {
                                initTaskList();
                            }
                        } else {
                            ToastUtil.showToast("出错了");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast("出错了");
                    }
                });
    }

    /**
     * 签到
     */
    private void signIn() {
        // Same threading as loadSignWeek: the request runs on io, and the result is handled on the
        // main thread.
        RetrofitHelper.getSignService().getTodaySign()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<SignEntity>(context, TAG, false) {
                    @Override
                    public void onSuccess(SignEntity signEntity) {
                        if (SignInActivity.this.isDestroyed()) {
                            return;
                        }
                        super.onSuccess(signEntity);
                        if (signEntity == null || !"0".equals(signEntity.getBusCode())) {
                            assert signEntity != null;
                            ToastUtil.showToast(signEntity.getBusMsg());
                            return;
                        }
                        // On success the button switches to the signed label, so a later click
                        // shows the already-signed toast instead of calling signIn again.
                        signTotal = signEntity.getSignTotal();
                        tvSignIn.setText("已签到");
                        tvSignIn.setBackgroundResource(R.drawable.bg_fff0f0);
                        tvWeekSignIn.setText(String.format("本周已签到%s天", signTotal));
                        NewSignInSecondDialog signInSecondDialog = new NewSignInSecondDialog(context);
                        // signDesc and date come from the last weekly load, so both are still null
                        // if that load hasn't finished yet.
                        signInSecondDialog.setCouponData(signEntity.getCoupon(), signDesc, date);
                        signInSecondDialog.show();
                    }
                });
    }




    @OnClick(R.id.tv_sign_in)
    public void onViewClicked(View view) {
        // signTotal is checked first. At 7, a click always opens the lottery page with the user's
        // uid appended. Otherwise signIn runs only when the button text exactly equals the initial
        // 签到 label; contentEquals compares the whole text, so a label such as 已签到 only produces
        // the toast.
        switch (view.getId()) {
            case R.id.tv_sign_in:
                if (signTotal != 7) {
                    if (!"签到".contentEquals(tvSignIn.getText())) {
                        ToastUtil.showToast("你已经签到过了");
                    } else {
                        signIn();
                    }
                } else {
                    JumpUtils.openByCode(context, 51, "http://novel.example/lottery.html?uid=" + SystemUtils.getUserUid(), "抽奖");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are handed to PermissionsUtils unchanged.
        PermissionsUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
