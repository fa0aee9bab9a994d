/*
 * Hosts the app's main screen: a pager of four tab fragments driven by a radio group, plus a side
 * drawer whose header shows the account, balances, read time and a list of menu rows. Setup
 * happens in two stages: onCreate builds the fragments and pager through initToolbar, then
 * initData wires up the drawer header, registers a connectivity receiver and starts three network
 * loads. Results of those loads, and of EventBus messages from elsewhere, are written to
 * SharedPreUtils and copied into the header views, and onResume re-reads the same preference keys.
 * Several header fields are assigned only in initNavHeader, so onResume and onEvent rely on it
 * having run first.
 */
package com.elneza.reader.lemengreader;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.elneza.reader.lemengreader.activity.BindPhoneActivity;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.BookReadRecordsActivity;
import com.elneza.reader.lemengreader.activity.InviteFriendActivity;
import com.elneza.reader.lemengreader.activity.ModifyInfoActivity;
import com.elneza.reader.lemengreader.activity.MyAccountActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.SettingActivity;
import com.elneza.reader.lemengreader.activity.SexTypeActivity;
import com.elneza.reader.lemengreader.activity.SignInActivity;
import com.elneza.reader.lemengreader.adapter.MainFragmentPageAdapter;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.BaseSubscriber;
import com.elneza.reader.lemengreader.bean.AccountInfoEntity;
import com.elneza.reader.lemengreader.bean.AutoBuyEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.bean.PersonInfoEntity;
import com.elneza.reader.lemengreader.broadcast.NetBroadcastReceiver;
import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.dialog.AddToShelfDialog;
import com.elneza.reader.lemengreader.dialog.StartAdDialog;
import com.elneza.reader.lemengreader.fragment.BookShopFragment;
import com.elneza.reader.lemengreader.fragment.BookUpdateFragment;
import com.elneza.reader.lemengreader.fragment.BookshelfFragment;
import com.elneza.reader.lemengreader.fragment.HandPickFragment;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.DateUtils;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.FileUtils;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.elneza.reader.lemengreader.utils.LoginUtils;
import com.elneza.reader.lemengreader.utils.NetWorkUtils;
import com.elneza.reader.lemengreader.utils.NovelCacheClearUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.SystemBarUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.utils.ZXingUtils;
import com.elneza.reader.lemengreader.widget.UnrollViewPager;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view) NavigationView mNavigationView;

    private TextView accountTitleView;
    private TextView accountView,coinView,couponView,readTimeView;
    private ImageView headImageView;
    /**
     * Fragment list whose index order (bookshelf, handpick, update, shop) must match the TAB_
     * constants, because onKeyDown indexes it with currentTab.
     */
    private ArrayList fragments;
    private UMShareAPI shareApi;
    private String appVersion;
    private View bindPhoneView;
    /**
     * Tab constants are ViewPager page indexes, valid only while initToolbar adds the fragments in
     * this same order.
     */
    public static final int TAB_BOOKSHELF = 0;
    public static final int TAB_HANDPICK = 1;
    public static final int TAB_BOOK_UPDATE = 2;
    public static final int TAB_BOOK_SHOP = 3;
    /**
     * Written only by onViewClick and read by onKeyDown to find the fragment behind the visible
     * tab.
     */
    private int currentTab;
    private BookshelfFragment bookshelfFragment;
    private TextView signDaysView;
    private int supCard;
    private NetBroadcastReceiver netReceiver;
    private PushAgent pushAgent;
    /**
     * Multiplier for the dp sizes in loadAccountInfo; at 1 the read-time badge is 8 by 16 dp.
     */
    private final int unitValue = 1;
    /**
     * The two QR image paths are deleted before regeneration in generateQrCodes and passed as
     * extras to the invite screen in onClick.
     */
    private final String qrCodePath100 = Constants.BASE_PATH + File.separator + "qrcode" + File.separator + "100.jpg";
    private final String qrCodePath200 = Constants.BASE_PATH + File.separator + "qrcode" + File.separator + "200.jpg";
    /**
     * Refreshed on every onResume and used as push alias values.
     */
    String deviceId;
    String autoLoginAccount;
    /**
     * Bottom tab views bound by ButterKnife; initToolbar and the tab helpers dereference them, so
     * binding must be done before onCreate calls initToolbar.
     */
    @BindView(R.id.radio_group) RadioGroup radioGroup;
    @BindView(R.id.main_vp) UnrollViewPager mViewPager;
    @BindView(R.id.main_tab_bookshelf) RadioButton mainTabBookshelf;
    @BindView(R.id.main_tab_handpick) RadioButton mainTabHandpick;
    @BindView(R.id.main_tab_book_shop) RadioButton mainTabBookShop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();

        // The first-launch flag is only cleared here, so after the first run it stays false.
        if (SharedPreUtils.getInstance().getBoolean("first_open_app", true)) {
            SharedPreUtils.getInstance().putBoolean("first_open_app", false);
        }
        // One-time cache clear guarded by a persistent flag: once the flag is stored as true,
        // later launches skip the clear.
        if (!SharedPreUtils.getInstance().getBoolean("clear_cache_flag_from_1940", false)) {
            NovelCacheClearUtils.clearNovelCache();
            SharedPreUtils.getInstance().putBoolean("clear_cache_flag_from_1940", true);
        }
    }

    /**
     * Tries five content provider URIs in turn, stopping at the first query that returns a cursor,
     * since query yields null when no provider answers that authority. It walks every row and
     * keeps only the last bookid, so rows with bookid "a" then "b" open details for "b"; an empty
     * cursor leaves bookId blank and opens nothing. The cursor is closed only on the non-null
     * path.
     */
    private void openBookFromProviders() {
        Uri uri = Uri.parse("content://com.hmsq.provider/book");
        //创建ContentResolver
        ContentResolver resolver = getContentResolver();
        //查询结果Cursor
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            uri = Uri.parse("content://com.tjtv.provider/book");
            cursor = resolver.query(uri, null, null, null, null);
        }
        if (cursor == null) {
            uri = Uri.parse("content://com.ysdq.provider/book");
            cursor = resolver.query(uri, null, null, null, null);
        }
        if (cursor == null) {
            uri = Uri.parse("content://com.ustv.provider/book");
            cursor = resolver.query(uri, null, null, null, null);
        }
        if (cursor == null) {
            uri = Uri.parse("content://com.jptv.provider/book");
            cursor = resolver.query(uri, null, null, null, null);
        }
        //判断Cursor是否为空
        if (cursor != null) {
            String bookId = "";
            // 遍历所有行，保留最后一行的书籍id
            while (cursor.moveToNext()) {
                Log.e(TAG, "ID:" + cursor.getInt(cursor.getColumnIndex("_id")) +
                        "  BookName:" + cursor.getString(cursor.getColumnIndex("bookid")));
                bookId = cursor.getString(cursor.getColumnIndex("bookid"));
            }

            if (!StringUtils.isBlank(bookId)) {
                Intent intent = new Intent(this, BookDetailsActivity.class);
                intent.putExtra("book_id", bookId);
                startActivity(intent);
            }
            //关闭Cursor
            cursor.close();
        }

    }

    /**
     * Decides once per day whether the popup ad may show, storing the current time whenever it
     * returns true. With no stored time it stores now and returns true. Otherwise it formats both
     * the stored and current times with DateUtils.formatDuration and compares the integers before
     * the first "天": stored "5天…" and now "6天…" gives 6 - 5 = 1, so it returns true and resets the
     * time; "5天…" against "5天…" returns false and keeps the old time. The formatted strings must
     * contain "天" after a leading integer or the substring calls throw.
     */
    private boolean shouldShowPopup() {
        long lastRefreshTime = System.currentTimeMillis();
        if (SharedPreUtils.getInstance().getString("last_show_popup_time").length() <= 0) {
            SharedPreUtils.getInstance().putString("last_show_popup_time", Long.toString(lastRefreshTime));
            return true;

        } else {
            String lastShown = DateUtils.formatDuration(Long.valueOf(Long.parseLong(SharedPreUtils.getInstance().getString("last_show_popup_time"))));
            String today = DateUtils.formatDuration(Long.valueOf(lastRefreshTime));
            String lastShownDays = lastShown.substring(0, lastShown.indexOf("天"));
            if (Integer.parseInt(today.substring(0, today.indexOf("天"))) - Integer.parseInt(lastShownDays) >= 1) {
                SharedPreUtils.getInstance().putString("last_show_popup_time", Long.toString(lastRefreshTime));
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Builds a fresh StartAdDialog from the popup fields and shows it immediately.
     */
    private void showStartAd(String title, String showImage, String showType, String relaId) {
        StartAdDialog adDialog = new StartAdDialog(context, title, showImage, showType, relaId);
        adDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleExternalFile(intent);
    }

    /**
     * Stores under "external_file_path" the part of a VIEW intent's decoded path that starts at
     * "/storage/emulated/0/"; for example a path "/root/storage/emulated/0/Download/x.txt" is
     * stored as "/storage/emulated/0/Download/x.txt". Any other action, or a path without that
     * prefix, stores an empty string, so a path from an earlier intent is not left behind.
     */
    private void handleExternalFile(Intent intent) {

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            assert uri != null;
            String filePath = uri.getEncodedPath();
            filePath = Uri.decode(filePath); // 路径里会有中文但是没有解码路径
            // 只保留从"/storage/emulated/0/"开始的部分
            int index = filePath.indexOf("/storage/emulated/0/");
            if (index == -1) {
                SharedPreUtils.getInstance().putString("external_file_path", "");
                return;
            }
            filePath = filePath.substring(index);
            SharedPreUtils.getInstance().putString("external_file_path", filePath);
        } else {
            SharedPreUtils.getInstance().putString("external_file_path", "");
        }
    }

    /**
     * Handles the launch intent, creates the four tab fragments in TAB_ order and attaches them to
     * the pager, and prepares the share API, push agent and Bugly. A page limit of 4 with only
     * four pages keeps every fragment alive when switching tabs, and the push agent must exist
     * before onResume calls addPushAlias.
     */
    protected void initToolbar() {
        handleExternalFile(getIntent());
        fragments = new ArrayList();
        shareApi = UMShareAPI.get(this);
        bookshelfFragment = BookshelfFragment.newInstance(true);
        fragments.add(bookshelfFragment);
        fragments.add(HandPickFragment.newInstance(true));
        fragments.add(BookUpdateFragment.newInstance());
        fragments.add(BookShopFragment.newInstance(true));
        MainFragmentPageAdapter pagerAdapter = new MainFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(4);
        pushAgent = PushAgent.getInstance(this);
        initBugly();
    }

    @Override
    protected void initData() {
        super.initData();
        initNavHeader();
        registerNetReceiver();
        loadPersonInfo();
        loadAutoBuySetting();
        loadAccountInfo();
        generateQrCodes();
        int originalColor = SystemBarUtils.getNavigationBarColor(this);
        SharedPreUtils.getInstance().putInt("original_nav_bar_color", originalColor);
        String scheme = getIntent().getDataString();
        if (!TextUtils.isEmpty(scheme) && scheme.contains("://bid=")) {
            Intent intent = new Intent(context, BookDetailsActivity.class);
            intent.putExtra("book_id", scheme.split(":\\/\\/bid=")[1]);
            startActivity(intent);
        }
    }

    /**
     * Listens for connectivity broadcasts and re-posts each network type as EventBusMessage 11004,
     * which onEvent delivers on the main thread to onNetworkChanged. The receiver is kept in a
     * field so onDestroy can unregister it.
     */
    private void registerNetReceiver() {
        netReceiver = new NetBroadcastReceiver();
        netReceiver.setNetChangeListener(networkType -> EventBus.getDefault().post(new EventBusMessage(11004, networkType)));
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver, filter);
    }

    /**
     * Regenerates the 100 and 200 pixel invite QR codes for the current user uid, deleting any old
     * file first. Each size has its own try block catching both Exception and OutOfMemoryError, so
     * a failed bitmap for one size neither crashes the screen nor stops the other size. It runs
     * from initData and again on event 2002, so the images follow the current uid.
     */
    private void generateQrCodes() {
        if (FileUtils.fileExists(qrCodePath100)) {
            FileUtils.deleteFile(qrCodePath100);
        }
        try {
            // 生成二维码
            Bitmap qrCode = ZXingUtils.createQrCodeBitmap("https://app.example/activities/zj-codeshares.html?uid=" + SystemUtils.getUserUid(), 100, 100, null);
            ZXingUtils.saveQrCodeImage(context, qrCode, "/100.jpg");
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (FileUtils.fileExists(qrCodePath200)) {
            FileUtils.deleteFile(qrCodePath200);
        }
        try {
            // 生成二维码
            Bitmap qrCode = ZXingUtils.createQrCodeBitmap("https://app.example/activities/zj-codeshares.html?uid=" + SystemUtils.getUserUid(), 200, 200, null);
            ZXingUtils.saveQrCodeImage(context, qrCode, "/200.jpg");
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab clicks switch pages with smooth scrolling off and record the tab in currentTab.
     */
    @OnClick({R.id.main_tab_bookshelf,
            R.id.main_tab_handpick,
            R.id.main_tab_book_update,
            R.id.main_tab_book_shop})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.main_tab_bookshelf:
                currentTab = TAB_BOOKSHELF;
                mViewPager.setCurrentItem(TAB_BOOKSHELF, false);

                break;
            case R.id.main_tab_handpick:
                currentTab = TAB_HANDPICK;
                // Checked before setCurrentItem so that only a tap on the already visible handpick
                // tab posts message 9002.
                if (TAB_HANDPICK == mViewPager.getCurrentItem()) {
                    EventBus.getDefault().post(new EventBusMessage(9002));
                }
                mViewPager.setCurrentItem(TAB_HANDPICK, false);
                break;
            case R.id.main_tab_book_update:
                currentTab = TAB_BOOK_UPDATE;
                mViewPager.setCurrentItem(TAB_BOOK_UPDATE, false);
                break;
            case R.id.main_tab_book_shop:
                currentTab = TAB_BOOK_SHOP;
                mViewPager.setCurrentItem(TAB_BOOK_SHOP, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null && data.getBooleanExtra("dissmissDraw", true) && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    closeDrawer();
                    showHandPickTab();
                }
                break;
            case 2:
                if (data != null && data.getBooleanExtra("weixin_recharge_to", false)) {
                    loadAccountInfo();
                    if (!(SharedPreUtils.getInstance().getString("user_account").length() > 0 && SharedPreUtils.getInstance().getString("user_account_auto_login").length() > 0)) {
                        showBindPhoneDialog();
                    }
                }
                break;
            default:
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        String accountStr = SharedPreUtils.getInstance().getString("user_account");
        if (!StringUtils.isBlank(accountStr)) {
            accountView.setText(accountStr);
            accountTitleView.setVisibility(View.VISIBLE);
            accountView.setVisibility(View.VISIBLE);
            bindPhoneView.setVisibility(View.GONE);
        } else {
            bindPhoneView.setVisibility(View.VISIBLE);
            accountTitleView.setVisibility(View.GONE);
            accountView.setVisibility(View.GONE);
        }

        userNameView.setText(SharedPreUtils.getInstance().getString("user_name"));
        deviceId = SystemUtils.getUserUid();
        // A push alias is registered only once per value: addPushAlias stores true under a
        // preference key equal to the value on success, and getFlag reads that key, so a failed
        // attempt is retried on the next resume.
        if (deviceId.length() > 0 && !getFlag(deviceId)) {
            addPushAlias(deviceId, 0);
        }
        // The auto-login account is preferred; when it is empty the plain account is used, and
        // that value is registered with alias type 1.
        autoLoginAccount = SharedPreUtils.getInstance().getString("user_account_auto_login");
        if (autoLoginAccount.length() == 0) {
            autoLoginAccount = SharedPreUtils.getInstance().getString("user_account");
        }
        if (autoLoginAccount.length() > 0 && !getFlag(autoLoginAccount)) {
            addPushAlias(autoLoginAccount, 1);
        }
        if (SharedPreUtils.getInstance().getBoolean("is_night", false)) {
            setStatusBarColorRes(this, R.color.status_bar_main_night, true, 0);
        } else {
            setStatusBarColorRes(this, R.color.white, true, 0);
        }
    }

    @Override
    public void onClick(View v) {
        LoginUtils loginUtils = new LoginUtils(context);
        switch (v.getId()) {
            case R.id.rl_login:
                launchActivity(ModifyInfoActivity.class);
                break;
            case R.id.img_wechat_login:
                loginUtils.authorize(this, shareApi, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.img_qq_login:
                loginUtils.authorize(this, shareApi, SHARE_MEDIA.QQ);
                break;
            case R.id.rl_recent_read: //最近阅读
                MobclickAgent.onEvent(context, "nav_recent_read_click");
                launchActivity(BookReadRecordsActivity.class);
                break;
            case R.id.rl_my_account: //我的账户
            case R.id.lin_coin:
            case R.id.lin_coupons:
                MobclickAgent.onEvent(context, "nav_my_account");
                startActivity(new Intent(context, MyAccountActivity.class));
                break;
            case R.id.rl_invite: //邀请好友
                MobclickAgent.onEvent(context, "my_page_invite_friend");
                Intent intent = new Intent(context, InviteFriendActivity.class);
                intent.putExtra("pic_path_of_100_100", qrCodePath100);
                intent.putExtra("pic_path_of_200_200", qrCodePath200);
                startActivity(intent);
                break;
            case R.id.lin_read_time: //阅读时长
                MobclickAgent.onEvent(context, "nav_read_time_click");
                JumpUtils.openByCode(context, 51, "http://app.example/getTickets.html?uid=" + SystemUtils.getUserUid(), "阅读时长");
                break;
            case R.id.rl_bind_phone: //绑定手机号
                MobclickAgent.onEvent(context, "nav_bind_phone");
                launchActivity(BindPhoneActivity.class);
                break;
            case R.id.rl_add_qq:
                MobclickAgent.onEvent(context, "nav_add_qq");
                CommonUtils.openQqQrCode(this, "Jvy0bjmJQByRH4Dz-epO88puhX-CR1uf");
                break;
            case R.id.rl_support:
                MobclickAgent.onEvent(context, "settings_support_click");
                CommonUtils.openAppMarket(context);
                break;
            case R.id.rl_sign_in: //签到
                MobclickAgent.onEvent(context, "nav_sign_click");
                Intent signintent = new Intent(context, SignInActivity.class);
                startActivityForResult(signintent, 1);
                break;
            case R.id.tv_recharge: //充值
                MobclickAgent.onEvent(context, "nav_recharge");
                Intent rechargeIntent = new Intent(context, RechargeActivity.class);
                startActivityForResult(rechargeIntent, 2);
                break;
            // Flips the stored night flag and the AppCompat default night mode together, then
            // recreates the activity so the new theme is applied; the following onResume picks the
            // matching status bar colour.
            case R.id.rv_night_mode:
                if (SharedPreUtils.getInstance().getBoolean("is_night", false)) {
                    SharedPreUtils.getInstance().putBoolean("is_night", false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    SharedPreUtils.getInstance().putBoolean("is_night", true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                recreate();
                break;
            case R.id.tv_login_setting:
                MobclickAgent.onEvent(context, "nav_settings_click");
                launchActivityWithExtra(SettingActivity.class, "VERSION", appVersion);
                break;
            // Feedback is opened with extra info holding the app name, user uid and version name;
            // a JSONException only skips the remaining fields and the feedback screen still opens.
            case R.id.rl_suggest:  //反馈建议
                MobclickAgent.onEvent(context, "settings_suggest_click");
                FeedbackAPI.setTranslucent(true);
                FeedbackAPI.setBackIcon(R.drawable.ic_back);
                JSONObject extraInfo = new JSONObject();
                try {
                    extraInfo.put("AppName", "指尖阅读");
                    extraInfo.put("uid", SystemUtils.getUserUid());
                    extraInfo.put("版本号", SystemUtils.getVersionName(context));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FeedbackAPI.setAppExtInfo(extraInfo);
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.rl_read_interest: //我的阅读口味
                MobclickAgent.onEvent(context, "choice_personal_recommend");
                Intent sexTypeIntent = new Intent(context, SexTypeActivity.class);
                this.context.startActivity(sexTypeIntent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragments != null && fragments.size() - 1 >= currentTab) {
                if (fragments.get(currentTab) instanceof BookshelfFragment) {
                    if (((BookshelfFragment) fragments.get(currentTab)).isEditMode()) {
                        ((BookshelfFragment) fragments.get(currentTab)).resetEditMode();
                        return true;
                    }
                }
            }
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
            if (NetWorkUtils.getNetworkType() == -1) {
                return super.onKeyDown(keyCode, event);
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Counts back presses inside the exit window; reset to 0 by the delayed runnable in
     * onBackPressed.
     */
    private int exitPressCount = 0;

    @Override
    public void onBackPressed() {

        if (exitPressCount == 0) {
            ToastUtil.showToast(getResources().getString(R.string.exit_tip));
            exitPressCount = exitPressCount +1;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPressCount = 0;
                }
            }, 1500);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBusMessage event) {
        if (event == null) {
            return;
        }
        switch (event.getMsgId()) {
            case 1002:
                loadAccountInfo();
                break;
            case 2001:
            case 5001:
            case 5002:
                loadAccountInfo();
                break;
            case 2002:
                loadPersonInfo();
                loadAccountInfo();
                generateQrCodes();
                if (userNameView != null) {
                    userNameView.setText(SharedPreUtils.getInstance().getString("user_name"));
                }
                if (headImageView != null) {
                    String imgUrl = SharedPreUtils.getInstance().getString("user_head_image_url");
                    ImageUtils.loadAvatar(context, imgUrl, headImageView);
                }
                break;
            case 2005:
                loadAccountInfo();
                break;
            case 2006:
                if (userNameView != null) {
                    userNameView.setText(SharedPreUtils.getInstance().getString("user_name"));
                }
                break;
            case 2007:
                if (headImageView != null) {
                    String imgUrl = SharedPreUtils.getInstance().getString("user_head_image_url");
                    ImageUtils.loadAvatar(context, imgUrl, headImageView);
                }
                break;
            case 3001: // 阅读时长
                // Message 3001 carries the read time text, which is written to the header as is.
                readTimeView.setText(event.getData().toString());
                EventBus.getDefault().removeStickyEvent(event);
                break;
            case 3002:
                loadPersonInfo();
                loadAccountInfo();
                break;
            case 3004:
                // Switches to the bookshelf page and checks its radio button together so the tab
                // bar matches the page.
                if (mViewPager != null && mainTabBookshelf != null) {
                    mViewPager.setCurrentItem(TAB_BOOKSHELF, false);
                    mainTabBookshelf.setChecked(true);
                }
                loadAccountInfo();
                break;
            case 3005:
                showHandPickTab();
                closeDrawer();
                break;
            case 3007:
                loadAccountInfo();
                EventBus.getDefault().removeStickyEvent(event);
                break;
            case 10001:
            case 11005:
                loadAccountInfo();
                break;
            case 11004: // 网络变化
                // The cast unboxes the payload, so 11004 data must be an Integer, as the
                // connectivity listener posts it.
                onNetworkChanged((int) event.getData());
                break;
            case 11002: {
                // Messages 11002 and 11003 show the cached balances that loadAccountInfo writes,
                // defaulting to 0 when nothing is stored.
                int remainCoupon = SharedPreUtils.getInstance().getInt("remain_coupon", 0);
                couponView.setText("" + remainCoupon);
                break;
            }
            case 11003: {
                int remainCoin = SharedPreUtils.getInstance().getInt("remain_coin", 0);
                coinView.setText("" + remainCoin);
                break;
            }
        }
    }

    private void onNetworkChanged(int networkType){
        // A type of -1 means no connection; the account reload is skipped then.
        if (networkType != -1){ // 有网才执行网络请求
            loadAccountInfo();
        }
    }

    /**
     * Finds the NavigationMenuView child that lists the drawer's menu and turns off its vertical
     * scroll bar and overscroll effect; other children are left untouched.
     */
    private void disableNavScrollBars(NavigationView navigationView) {
        if (navigationView == null) return;

        for (int i = 0; i < navigationView.getChildCount(); i++) {
            View v = navigationView.getChildAt(i);

            if (v instanceof NavigationMenuView) {
                NavigationMenuView nmv = (NavigationMenuView) v;
                if (nmv != null) {
                    nmv.setVerticalScrollBarEnabled(false);
                    nmv.setOverScrollMode(View.OVER_SCROLL_NEVER);
                }
            }
        }
    }

    /**
     * Assigned in initNavHeader and read by onResume and onEvent.
     */
    private TextView userNameView;

    /**
     * Looks up the drawer header views, loads the avatar, shows the account when one is stored,
     * and registers this activity as click listener for every row. The local coinView, couponView
     * and readTimeView are the clickable containers, while this.coinView, this.couponView and
     * this.readTimeView are the TextViews that loadAccountInfo and onEvent update.
     */
    private void initNavHeader() {
        View view = mNavigationView.getHeaderView(0);
        disableNavScrollBars(mNavigationView);
        View loginButton = view.findViewById(R.id.rl_login);
        ImageView imgWeichat = (ImageView) view.findViewById(R.id.img_wechat_login);
        ImageView imgQq = (ImageView) view.findViewById(R.id.img_qq_login);
        userNameView = (TextView) view.findViewById(R.id.tv_user_name);
        headImageView = (ImageView) view.findViewById(R.id.iv_loginpic);
        String headImageUrl = SharedPreUtils.getInstance().getString("user_head_image_url");
        ImageUtils.loadAvatar(context, headImageUrl, headImageView);

        RelativeLayout rvNightMode = (RelativeLayout) view.findViewById(R.id.rv_night_mode);
        ImageView ivNightMode = (ImageView) view.findViewById(R.id.iv_night_mode);
        TextView tvNightMode = (TextView) view.findViewById(R.id.tv_night_mode);
        // The night mode row is hidden on API 22 and below, but still gets the click listener
        // further down.
        if (Build.VERSION.SDK_INT <=22 && rvNightMode != null){
            rvNightMode.setVisibility(View.GONE);
        }
        // The row shows the mode it switches to: morning text and brightness icon while night mode
        // is on, night text and icon otherwise.
        if (SharedPreUtils.getInstance().getBoolean("is_night", false)){
            tvNightMode.setText(R.string.nb_mode_morning);
            ivNightMode.setImageResource(R.drawable.ic_brightness);
        } else {
            tvNightMode.setText(R.string.nb_mode_night);
            ivNightMode.setImageResource(R.drawable.ic_night);
        }

        accountTitleView = (TextView) view.findViewById(R.id.tv_account_title);
        accountView = (TextView) view.findViewById(R.id.tv_account);
        View recentReadView = view.findViewById(R.id.rl_recent_read);
        View myAccountView = view.findViewById(R.id.rl_my_account);
        View rechargeView = view.findViewById(R.id.tv_recharge);
        View inviteView = view.findViewById(R.id.rl_invite);
        View coinView = view.findViewById(R.id.lin_coin);
        View couponView = view.findViewById(R.id.lin_coupons);
        View readTimeView = view.findViewById(R.id.lin_read_time);
        this.coinView = (TextView) view.findViewById(R.id.tv_coin);
        this.couponView = (TextView) view.findViewById(R.id.tv_coupon);
        this.readTimeView = (TextView) view.findViewById(R.id.tv_time);
        View supportView = view.findViewById(R.id.rl_support);
        View addQqView = view.findViewById(R.id.rl_add_qq);

        View signInView = view.findViewById(R.id.rl_sign_in);
        signDaysView = (TextView) view.findViewById(R.id.tv_sign_days);
        View settingView = view.findViewById(R.id.tv_login_setting);

        bindPhoneView = view.findViewById(R.id.rl_bind_phone);
        View suggestView = view.findViewById(R.id.rl_suggest);

        View readInterestView = view.findViewById(R.id.rl_read_interest);

        String accountStr = SharedPreUtils.getInstance().getString("user_account");
        if (!StringUtils.isBlank(accountStr)) {
            accountView.setText(accountStr);
            accountTitleView.setVisibility(View.VISIBLE);
            accountView.setVisibility(View.VISIBLE);
        }

        userNameView.setText(SharedPreUtils.getInstance().getString("user_name"));

        loginButton.setOnClickListener(this);
        imgWeichat.setOnClickListener(this);
        imgQq.setOnClickListener(this);
        recentReadView.setOnClickListener(this);
        myAccountView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
        coinView.setOnClickListener(this);
        couponView.setOnClickListener(this);
        addQqView.setOnClickListener(this);
        bindPhoneView.setOnClickListener(this);
        signInView.setOnClickListener(this);
        readTimeView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
        supportView.setOnClickListener(this);
        suggestView.setOnClickListener(this);
        readInterestView.setOnClickListener(this);
        assert rvNightMode!=null;
        rvNightMode.setOnClickListener(this);
    }

    /**
     * Fetches coin, coupon and reward state. subscribeOn(io) runs the request off the main thread,
     * and because observeOn comes first, HttpResultFunc and onSuccess both run on the main thread.
     * The balances are written to preferences before the business code is checked; views are
     * updated only for code "0" with the header in place, and any other code shows its message as
     * a toast.
     */
    private void loadAccountInfo() {

        RetrofitHelper.getPayService().getAccountInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AccountInfoEntity>(context, TAG, false) {

                    @Override
                    public void onSuccess(AccountInfoEntity accountInfoEntity) {
                        // The response can arrive after the activity is gone, so it returns before
                        // touching any view.
                        if (MainActivity.this.isDestroyed()) {
                            return;
                        }
                        super.onSuccess(accountInfoEntity);
                        SharedPreUtils.getInstance().putInt("remain_coin", accountInfoEntity.getCoin());
                        SharedPreUtils.getInstance().putInt("remain_coupon", accountInfoEntity.getCoupon());
                        if ("0".equals(accountInfoEntity.getBusCode()) && coinView != null) {
                            coinView.setText(String.format("%s", accountInfoEntity.getCoin()));
                            couponView.setText(String.format("%s", accountInfoEntity.getCoupon()));
                            supCard = accountInfoEntity.getSupCard();
                            if (!accountInfoEntity.isReceived()) {
                                Drawable drawable = ContextCompat.getDrawable(MainActivity.this.context, R.drawable.tab);
                                assert drawable != null;
                                // setCompoundDrawables draws with the drawable's own bounds, so
                                // they are set first: 8 by 16 dp converted to pixels.
                                drawable.setBounds(0, 0, DensityUtil.dp2px(unitValue * 8), DensityUtil.dp2px(unitValue * 16));
                                readTimeView.setCompoundDrawables(null, null, drawable, null);
                                readTimeView.setCompoundDrawablePadding(4);
                            } else {
                                readTimeView.setCompoundDrawables(null, null, null, null);
                                readTimeView.setCompoundDrawablePadding(0);
                            }
                        } else {
                            ToastUtil.showToast(accountInfoEntity.getBusMsg());
                        }
                    }

                });

    }

    /**
     * Fetches the auto-buy switch and stores it as "auto_buy" when the business code is "0"; a
     * null entity, another code or an error each show the network failure toast.
     */
    private void loadAutoBuySetting() {

        RetrofitHelper.getPayService().getAutoBuySwitch()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<AutoBuyEntity>(context, TAG, true) {

                    @Override
                    public void onSuccess(AutoBuyEntity autoBuyEntity) {
                        if (MainActivity.this.isDestroyed()) {
                            return;
                        }
                        super.onSuccess(autoBuyEntity);

                        if (autoBuyEntity != null && "0".equals(autoBuyEntity.getBusCode())) {
                            SharedPreUtils.getInstance().putInt("auto_buy", autoBuyEntity.getAutoBuy());

                        } else {
                            ToastUtil.showToast(MainActivity.this.getString(R.string.network_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (MainActivity.this.isDestroyed()) {
                            return;
                        }
                        super.onError(e);
                        ToastUtil.showToast(MainActivity.this.getString(R.string.network_fail));
                    }
                });

    }

    /**
     * Loads start-up profile data: the version passed to the settings screen, the read minutes
     * text, and the sign-in state, which goes to the bookshelf fragment and shows the sign-days
     * badge only while not signed. Because of short-circuit evaluation, shouldShowPopup, and its
     * timestamp update, runs only when a popup image is present.
     */
    public void loadPersonInfo() {

        RetrofitHelper
                .getUserService()
                .getStartInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RetrofitHelper.HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<PersonInfoEntity>(context, TAG) {

                    @Override
                    public void onSuccess(PersonInfoEntity personInfoEntity) {
                        super.onSuccess(personInfoEntity);
                        if (MainActivity.this.isDestroyed()) {
                            return;
                        }
                        // appVersion stays null until this succeeds, so opening settings earlier
                        // passes a null VERSION extra.
                        appVersion = personInfoEntity.getVersion();
                        String minute = personInfoEntity.getMinutes() + "分钟";
                        if (readTimeView != null) {
                            if ("".equals(minute)) {
                                readTimeView.setText("0");
                            } else {
                                readTimeView.setText(minute);
                            }
                        }
                        if (bookshelfFragment != null) {
                            bookshelfFragment.setSignedState(personInfoEntity.getSigned());
                            if (signDaysView != null) {
                                if (personInfoEntity.getSigned()) {
                                    signDaysView.setVisibility(View.GONE);
                                } else {
                                    signDaysView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        PersonInfoEntity.PopupImgBean popupImgBean = personInfoEntity.getPopupImg();
                        if (popupImgBean != null && shouldShowPopup()) {
                            showStartAd(popupImgBean.getHtitle(), popupImgBean.getImg(), popupImgBean.getShowType(), popupImgBean.getRelaId());
                        }
                    }

                });
    }

    /**
     * Prompts the user to bind a phone number: the positive button opens BindPhoneActivity, and
     * the negative button dismisses without further action.
     */
    private void showBindPhoneDialog(){
        AddToShelfDialog.Builder builder = new AddToShelfDialog.Builder(this)
                .setTitleVisibility(8)
                .setCheckBoxVisibility(8)
                .setContentGravity(1)
                .setNegativeTextColor(ContextCompat.getColor(context, R.color.updatalist))
                .setPositiveTextColor(ContextCompat.getColor(context, R.color.white))
                .setNegativeButton("取消", (dialog, which) -> {
                    // Cancel only closes the prompt; the main screen stays.
                }).setPositiveButton("确定", (dialog, which) -> {
                    launchActivity(BindPhoneActivity.class);
                });
        // The message is 26 characters: indices 0 to 5 cover the 4-character title and the first
        // newline at 20 dp, and 5 to 26 cover the rest in the list colour at 16 dp.
        SpannableString content = new SpannableString("温馨提示\n\n为了保障账户安全\n小主记得绑定手机号哦~");
        content.setSpan(new AbsoluteSizeSpan(20,true), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.updatalist)), 5, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setSpan(new AbsoluteSizeSpan(16,true), 5,26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(content);
        AddToShelfDialog dialog = builder.create();
        dialog.show();
    }

    private void initBugly() {
        // The channel is set before Bugly.init, with the debug flag off.
        Bugly.setAppChannel(getApplicationContext(), SystemUtils.getUmengChannel());
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Registers a push alias, typed as a phone number when idType is 1 and as an app id otherwise.
     * Only a successful callback stores the true flag under the alias value, which getFlag later
     * checks.
     */
    private void addPushAlias(final String s, final int idType) {
        String type = "zhijian_id";
        if (idType == 1) {
            type = "phone_number";
        }
        pushAgent.addAlias(s, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                if (isSuccess) {
                    SharedPreUtils.getInstance().putBoolean(s, isSuccess);
                }
            }
        });
    }

    /**
     * Returns the stored success flag for an alias value, false if it was never registered.
     */
    private boolean getFlag(String s) {
        return SharedPreUtils.getInstance().getBoolean(s, false);
    }

    /**
     * Moves the pager to the handpick page and checks its radio button; the null checks allow
     * calls from events and results at any time.
     */
    public void showHandPickTab() {
        if (mViewPager != null && mainTabHandpick != null) {
            mViewPager.setCurrentItem(TAB_HANDPICK, false);
            mainTabHandpick.setChecked(true);
        }
    }

    /**
     * Hides or shows the tab radio group beneath the pager.
     */
    public void hideRadioGroup() {
        radioGroup.setVisibility(View.GONE);
    }

    public void showRadioGroup() {
        radioGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Opens or closes the drawer from the start edge, doing nothing if the layout is not bound.
     */
    public void openDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netReceiver != null){
            unregisterReceiver(netReceiver);
        }
    }
}
