/*
 * Runs the splash screen: on every start it requests storage and phone-state permissions, asks
 * once for privacy-policy consent, logs in as a guest when no user id is stored, then loads
 * account balances and the opening image in parallel. Progress is kept in SharedPreUtils keys and
 * in static flags refreshed in onStart. Navigation is deferred by posting delayed messages to
 * WelcomeHandler, whose codes pick MainActivity, GuideActivity or the phone-binding screen. On a
 * first launch the guide message comes from the account callback; otherwise the opening-image
 * callback chooses the delay and, when an image exists, shows it with a ticking skip counter.
 */
package com.elneza.reader.lemengreader;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elneza.reader.lemengreader.activity.AccountChangeActivity;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.AccountInfoEntity;
import com.elneza.reader.lemengreader.bean.LoginEntity;
import com.elneza.reader.lemengreader.bean.SysInitEntity;
import com.elneza.reader.lemengreader.dialog.PrivacyPolicyDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.DateUtils;
import com.elneza.reader.lemengreader.utils.DeviceUtils;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.NovelCacheClearUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.utils.permissions.PermissionsUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 欢迎界面activity
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Same object as this, set in onPreCreate so anonymous callbacks can pass it as the Context
     * for dialogs, subscribers, Glide and analytics.
     */
    protected Context welcomeContext;

    /**
     * Read from the isFirstIn preference in afterLogin; true selects the guide path and suppresses
     * the opening image. The field keeps its value for the rest of this instance even after the
     * preference is written false.
     */
    private boolean isFirstIn = false;

    private static final int AD_DELAY_MS = 5000; // 广告停留时间

    /**
     * Delay before the guide and before moving on when no opening image is shown.
     */
    private static final int DEFAULT_DELAY_MS = 2000;

    /**
     * Interval between skip-counter updates made by WeclomeRunnable.
     */
    private static final int TICK_MS = 1000; // 每循环转一圈
    /**
     * Lowered by one on each tick until it reaches 0, so starting from 5 the label reads 4, 3, 2,
     * 1 and then 0.
     */
    private int countdown = 5;   // 倒计时

    /**
     * Message codes handled by WelcomeHandler; code 1000, used inline by scheduleNext, goes to
     * MainActivity.
     */
    private static final int MSG_GUIDE = 1001;

    private static final int MSG_BIND_PHONE = 1002;

    private static final String DEFAULT_HEAD_URL = "http://wx2.sinaimg.cn/large/007coAkZgy1fwlezkfy64j3037035wef.jpg";

    /**
     * These three flags are refreshed in onStart and read by scheduleNext to choose between the
     * main screen and phone binding; being static, they are shared across instances.
     */
    private static boolean hasDeviceIdFile;

    private static boolean bindPhoneAlready;

    private static boolean isNewUserVer1500;

    /**
     * Set by enterMain so MainActivity is started at most once, even if the skip label, an image
     * tap and a delayed message all call it.
     */
    private boolean navigatedToMain = false;

    /**
     * Both hold the activity only through a weak reference, so queued work does not keep a
     * destroyed activity in memory.
     */
    private WelcomeHandler handler;
    private WeclomeRunnable runnable;

    /**
     * Bound by WelcomeActivity_ViewBinding; the bottom bar and skip label are made visible by
     * showAdView.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.skip_bg)
    TextView skipBg;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Creates the handler and ticker once per instance; every later delayed navigation and
     * countdown tick is posted through them.
     */
    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        welcomeContext = this;
        handler = new WelcomeHandler(this);
        runnable = new WeclomeRunnable(this);
    }

    /**
     * Runs on every start: refreshes the static flags from the device-id file and preferences,
     * stores a default head image URL when none is saved, then restarts the permission, consent
     * and login chain.
     */
    @Override
    protected void onStart() {
        super.onStart();
        hasDeviceIdFile = DeviceUtils.hasDeviceIdFile();
        bindPhoneAlready = SharedPreUtils.getInstance().getBoolean("from_bind_phone_already_bind", false);
        isNewUserVer1500 = SharedPreUtils.getInstance().getBoolean("is_new_user_for_ver1500", false);
        String headUrl = SharedPreUtils.getInstance().getString("user_head_image_url");
        if (headUrl == null || headUrl.length() <= 0) {
            SharedPreUtils.getInstance().putString("user_head_image_url", WelcomeActivity.DEFAULT_HEAD_URL);
        }
        checkPermissions();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 每天清一次书籍缓存
    private boolean shouldClearCache() {
        // With no saved time it stores now and returns true. Otherwise it compares the leading day
        // counts of both formatted times: saved 100 and now 101 give diff 1, so now is stored and
        // true returned, while 101 and 101 give 0 and return false. The saved time changes only
        // when true is returned.
        long now = System.currentTimeMillis();
        if (SharedPreUtils.getInstance().getString("last_clear_novel_cache_time").length() <= 0) {
            SharedPreUtils.getInstance().putString("last_clear_novel_cache_time", Long.toString(now));
            return true;
        } else {
            String lastClearTime = DateUtils.formatDuration(Long.valueOf(Long.parseLong(SharedPreUtils.getInstance().getString("last_clear_novel_cache_time"))));
            String thisClearTime = DateUtils.formatDuration(Long.valueOf(now));
            // Only the part before the 天 character of the formatted time is compared, so the
            // comparison depends on DateUtils.formatDuration putting a day count first; if 天 is
            // absent, indexOf returns -1 and substring throws.
            String lastTime = lastClearTime.substring(0, lastClearTime.indexOf("天"));
            String nowTime = thisClearTime.substring(0, thisClearTime.indexOf("天"));
            int diff = Integer.parseInt(nowTime) - Integer.parseInt(lastTime); // 差异天数
            if (diff >= 1) {
                SharedPreUtils.getInstance().putString("last_clear_novel_cache_time", Long.toString(now));
                return true;
            }
            return false;
        }
    }

    /**
     * Only the granted callback is implemented here. Consent is asked for until accepted and
     * remembered under privacy_policy, and cancelling the dialog closes the activity.
     */
    private void checkPermissions() {
        final String[] permission = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionsUtils.requestPermissions(this, new PermissionsUtils.PermissionsListener() {
            @Override
            public void onPermissionsGranted() {
                // 是否勾选同意了隐私权政策
                boolean agree = SharedPreUtils.getInstance().getBoolean("privacy_policy", false);
                if (agree) {
                    checkLogin();
                } else {
                    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(welcomeContext, new PrivacyPolicyDialog.OnDialogClickListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            SharedPreUtils.getInstance().putBoolean("privacy_policy", true);
                            checkLogin();
                        }
                    });
                    dialog.show();
                }
            }
        }, permission);
    }

    /**
     * 检查登录状态
     */
    private void checkLogin() {
        // A blank stored uid triggers a guest login; any stored uid goes straight to afterLogin
        // without contacting the server.
        String uid = SharedPreUtils.getInstance().getString("user_uid");
        if (StringUtils.isBlank(uid)) {
            // The request runs on an io thread and delivers on the main thread, so handleLogin can
            // show toasts and start activities.
            RetrofitHelper
                    .getUserService()
                    .guestLogin()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SingleObserver<LoginEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(LoginEntity value) {
                            handleLogin(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 服务器请求失败
                            ToastUtil.showToast("小主，出错了请重新打开指尖阅读。");
                            // Clearing user_uid makes the next launch try the guest login again.
                            SharedPreUtils.getInstance().putString("user_uid", "");
                            finish();
                        }
                    });
        } else {
            afterLogin();
        }
    }

    /**
     * A login counts only with non-null data and reCode "0"; the user name, uid, visual_id and
     * head image are then stored, replacing the default head URL set in onStart.
     */
    private void handleLogin(LoginEntity result) {
        if (result != null && result.getData() != null && "0".equals(result.getReCode())) {
            LoginEntity.DataBean dataBean = result.getData();
            SharedPreUtils.getInstance().putString("user_name", dataBean.getNick());
            SharedPreUtils.getInstance().putString("user_uid", dataBean.getUserId());
            SharedPreUtils.getInstance().putString("visual_id", dataBean.getMemberID());
            SharedPreUtils.getInstance().putString("user_head_image_url", dataBean.getHeader());
            afterLogin();
        } else {
            // 服务器返回空数据
            ToastUtil.showToast("小主，出错了请重新打开指尖阅读。");
            SharedPreUtils.getInstance().putString("user_uid", "");
            finish();
        }
    }

    /**
     * Decides first launch, clears the book cache at most once a day on later launches, then
     * starts the account and opening-image requests without waiting for either.
     */
    private void afterLogin() {
        isFirstIn = SharedPreUtils.getInstance().getBoolean("isFirstIn", true);
        // 是否需要清缓存
        if (!isFirstIn && shouldClearCache()) {
            NovelCacheClearUtils.clearNovelCache();
            SharedPreUtils.getInstance().putBoolean("clear_cache_flag_from_1940", true);  // 缓存有清理过
        }
        loadAccountInfo();
        loadSysInit();
    }

    /**
     * 加载用户账户信息并判断是否是第一次打开
     */
    private void loadAccountInfo() {
        // Coin and coupon counts are stored only when busCode is "0". Both success and failure end
        // in showGuideOnFirstLaunch, so a first launch still reaches the guide when the request
        // fails.
        RetrofitHelper.getPayService().getAccountInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<AccountInfoEntity>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AccountInfoEntity>(welcomeContext, TAG, false) {
                    @Override
                    public void onSuccess(AccountInfoEntity result) {
                        handleAccountInfo(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showGuideOnFirstLaunch();
                    }

                    void handleAccountInfo(AccountInfoEntity result) {
                        super.onSuccess(result);
                        if (result != null && "0".equals(result.getBusCode())) {
                            SharedPreUtils.getInstance().putInt("remain_coin", result.getCoin());
                            SharedPreUtils.getInstance().putInt("remain_coupon", result.getCoupon());
                        }
                        showGuideOnFirstLaunch();
                    }
                });
    }

    /**
     * Does nothing after the first launch; the move on then comes from loadSysInit.
     */
    private void showGuideOnFirstLaunch() {
        if (isFirstIn) {
            // The guide appears on a first launch whatever the account call returns. isFirstIn is
            // cleared only after that message is queued.
            handler.sendEmptyMessageDelayed(MSG_GUIDE, DEFAULT_DELAY_MS);
            SharedPreUtils.getInstance().putBoolean("isFirstIn", false);
            SharedPreUtils.getInstance().putBoolean("is_new_user_for_ver1500", true);
        }
    }

    /**
     * Reveals the skip label and bottom bar; tapping skip goes to MainActivity through the
     * enterMain guard.
     */
    private void showAdView(){
        skipBg.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        skipBg.setOnClickListener(v -> {
            enterMain(WelcomeActivity.this);
            finish();
        });
    }

    // 设置是否需要绑定手机号的逻辑
    private void scheduleNext(int delay) {
        // Example: with the device-id file present and no bound phone, a user who is neither
        // flagged new nor holds coins or coupons gets MSG_BIND_PHONE; every other combination gets
        // code 1000 and the main screen.
        if (hasDeviceIdFile && !bindPhoneAlready) {
            // Balances come from preferences that loadAccountInfo may not have written yet, since
            // both requests run at once, which is why MSG_BIND_PHONE checks them again when
            // delivered.
            if (isNewUserVer1500 || hasCoinOrCoupon()) {
                handler.sendEmptyMessageDelayed(1000, delay);
            } else {
                // 去绑定页面
                handler.sendEmptyMessageDelayed(MSG_BIND_PHONE, delay);
            }
        } else {
            handler.sendEmptyMessageDelayed(1000, delay);
        }
    }

    /**
     * 获取欢迎图
     */
    private void loadSysInit() {
        // On a first launch this callback schedules nothing, leaving navigation to the guide
        // message posted from loadAccountInfo.
        RetrofitHelper.getSystemService()
                .getSysInit()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc<SysInitEntity>())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<SysInitEntity>(welcomeContext, TAG, false) {
                    @Override
                    public void onSuccess(SysInitEntity result) {
                        handleSysInit(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isFirstIn) {
                            SharedPreUtils.getInstance().putBoolean("isFirstIn", false);
                            return;
                        }
                        scheduleNext(DEFAULT_DELAY_MS);
                    }

                    void handleSysInit(SysInitEntity result) {
                        super.onSuccess(result);
                        if (result != null) {
                            if (!isFirstIn) {
                                if (result.getOpenImg() != null && ivAd != null) {
                                    SysInitEntity.OpenImgBean openImg = result.getOpenImg();
                                    try{
                                        // Exceptions or memory errors thrown while starting the
                                        // load are caught, so the delayed move on, ticker and
                                        // click handling below are still set up.
                                        Glide.with(welcomeContext).load(openImg.getImg()).into(ivAd);
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    } catch (OutOfMemoryError error) {
                                        error.printStackTrace();
                                    }
                                    scheduleNext(AD_DELAY_MS);
                                    // Starts the countdown ticks alongside the 5000 ms automatic
                                    // move on.
                                    handler.postDelayed(runnable,TICK_MS);
                                    // A tap first starts MainActivity, then opens the target by
                                    // showType: BK opens book details for relaId, H5 opens the
                                    // page through JumpUtils code 51, CG opens recharge, each
                                    // logging an opening_screen_pic event.
                                    ivAd.setOnClickListener(v -> {
                                        enterMain(WelcomeActivity.this);
                                        if ("BK".equals(openImg.getShowType())) {
                                            MobclickAgent.onEvent(welcomeContext, "opening_screen_pic", openImg.getRelaId());
                                            launchActivityWithExtra(BookDetailsActivity.class, "book_id", openImg.getRelaId());
                                        } else if ("H5".equals(openImg.getShowType())) {
                                            MobclickAgent.onEvent(welcomeContext, "opening_screen_pic", openImg.getTitle());
                                            JumpUtils.openByCode(welcomeContext, 51, openImg.getHtml(), openImg.getTitle());
                                        } else if ("CG".equals(openImg.getShowType())) {
                                            MobclickAgent.onEvent(welcomeContext, "opening_screen_pic", "RechargeActivity");
                                            launchActivity(RechargeActivity.class);
                                        }
                                        finish();
                                    });
                                    showAdView();
                                } else {
                                    scheduleNext(DEFAULT_DELAY_MS);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses are consumed so the splash cannot be dismissed with them.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops every pending message and tick, so a stopped splash never navigates on its own;
        // the next onStart runs the whole chain again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // 本地是否有代金卡或代金券
    private static boolean hasCoinOrCoupon() {
        // Reads the balances last stored by loadAccountInfo; zero or missing values count as none.
        int coin = SharedPreUtils.getInstance().getInt("remain_coin", 0);
        int coupon = SharedPreUtils.getInstance().getInt("remain_coupon", 0);
        return coin > 0 || coupon > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 matches launchBindPhone; the main screen is entered only when the result
        // carries from_bind_phone_to_welcome set true.
        if (requestCode == 4 && data != null) {
            boolean b2w = data.getBooleanExtra("from_bind_phone_to_welcome", false);
            if (b2w) {
                // 从绑定页面来
                enterMain(this);
            }
        }
    }

    /**
     * Opens AccountChangeActivity in bind-phone mode under request code 4, then finishes the
     * splash.
     */
    public static void launchBindPhone(WelcomeActivity activity) {
        Intent intent = new Intent(activity, AccountChangeActivity.class);
        intent.putExtra("welcome_start_bindphone", true);
        intent.putExtra("top_title", "账号登入");
        activity.startActivityForResult(intent, 4);
        activity.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to PermissionsUtils, which drives the listener given in
        // checkPermissions.
        PermissionsUtils.onRequestPermissionsResult(WelcomeActivity.this, requestCode, permissions, grantResults);
    }

    public static void enterMain(WelcomeActivity activity) {
        if (!activity.navigatedToMain) {
            Intent mainIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mainIntent);
            activity.navigatedToMain = true;
            activity.finish();
        }
    }

    /**
     * Starts GuideActivity and finishes the splash; reached through MSG_GUIDE.
     */
    public static void enterGuide(WelcomeActivity activity) {
        Intent mainIntent = new Intent(activity, GuideActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }

    /**
     * Each run lowers countdown, updates the skip label and reposts itself a second later,
     * stopping once countdown is 0, the label is unbound or the activity is gone.
     */
    private static class WeclomeRunnable implements Runnable {

        private final WeakReference<WelcomeActivity> activityRef;

        WeclomeRunnable(WelcomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            WelcomeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.countdown > 0 && activity.skipBg != null) {
                activity.countdown = activity.countdown - 1;
                activity.skipBg.setText("跳过 " + activity.countdown);
                activity.handler.postDelayed(this, TICK_MS);
            }
        }
    }

    /**
     * Runs on the thread that created it, here the main thread in onPreCreate; messages arriving
     * after the activity is collected do nothing.
     */
    private static class WelcomeHandler extends Handler {

        private final WeakReference<WelcomeActivity> activityRef;

        WelcomeHandler(WelcomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity activity = activityRef.get();
            super.handleMessage(msg);
            if (activity == null){
                return;
            }
            switch (msg.what) {
                case 1000:
                    enterMain(activity);
                    break;
                case MSG_GUIDE:
                    enterGuide(activity);
                    break;
                case MSG_BIND_PHONE:
                    // Balances are checked again at delivery because they may have been stored
                    // after scheduleNext chose this code.
                    if (!hasCoinOrCoupon()) {
                        launchBindPhone(activity);
                    } else {
                        enterMain(activity);
                    }
                    break;
            }
        }
    }
}
