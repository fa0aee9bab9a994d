/*
 * Drives the account screens end to end under Robolectric against a test server reached through
 * RetrofitHelper: each test logs in, opens a screen from the main screen's drawer, types and
 * clicks through it, then checks toasts, saved preferences and server balances. Helpers prepare
 * server state with the app's own service calls, such as a phone user who spent coupons, or gifts
 * charged to the current user id. A fresh user's drawer shows 60 coupons and each flower takes 10.
 * Results set on UMShareAPI and PayTask decide third-party login and Alipay outcomes.
 */
package com.elneza.reader.lemengreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elneza.reader.lemengreader.activity.AccountChangeActivity;
import com.elneza.reader.lemengreader.activity.BindPhoneActivity;
import com.elneza.reader.lemengreader.activity.BookCouponsActivity;
import com.elneza.reader.lemengreader.activity.ExpensesReceiptsActivity;
import com.elneza.reader.lemengreader.activity.ModifyInfoActivity;
import com.elneza.reader.lemengreader.activity.MyAccountActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.RechargeRecordActivity;
import com.elneza.reader.lemengreader.activity.SettingActivity;
import com.elneza.reader.lemengreader.bean.LoginByEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    @After
    public void unsetStandIns() {
        // Clears both injected results after every test so a login or pay answer set by one test
        // never reaches the next; the WeChat-cancel and Alipay-unpaid tests rely on this null
        // result.
        UMShareAPI.setTestResult(null);
        PayTask.setTestResult(null);
    }

    private static SharedPreUtils prefs() {
        return SharedPreUtils.getInstance();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void edit(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Clicks, then lets ButterKnife's debouncing listener take the next click. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer entry with this id in the main screen's header. */
    private static void drawer(MainActivity main, int id) {
        // Clicks the entry straight on the header view, without opening the drawer first.
        main.mNavigationView.getHeaderView(0).findViewById(id).performClick();
    }

    private static String drawerText(MainActivity main, int id) {
        return ((TextView) main.mNavigationView.getHeaderView(0).findViewById(id)).getText().toString();
    }

    /** A user elsewhere who logged in with this phone (the app's own calls) and gave one flower (10 coupons). */
    private static LoginByEntity phoneUser(String phone) {
        // Requests a code first so server.verifyCode has one to return for this phone, then logs
        // in with it.
        RetrofitHelper.getUserService().sendVerifyCode(phone, "login").blockingGet();
        LoginByEntity who = RetrofitHelper.getUserService().loginByMobile(phone, server.verifyCode(phone)).blockingGet().getData();
        // Points the saved user id at the new user so the flower below is charged to them, then
        // blanks it so this phone user is not the current user afterwards.
        prefs().putString("user_uid", who.getUserId());
        giveFlowers(1);
        prefs().putString("user_uid", "");
        return who;
    }

    /** Spends 10 coupons a flower on a book (the app's gift call). */
    private static void giveFlowers(int n) {
        give("f1", n);
    }

    /** Gives a gift on a book (the app's gift call): flowers cost coupons, the others coins. */
    private static void give(String giftId, int n) {
        // Form fields for sendGift: bookId is always bk1001 and giftNum is n as text, so
        // give("r1", 1) sends giftNum "1".
        Map<String, String> gift = new HashMap<>();
        gift.put("giftId", giftId);
        gift.put("bookId", "bk1001");
        gift.put("giftNum", String.valueOf(n));
        // A busCode of "0" counts as success; any other code fails the test at once instead of
        // leaving a wrong balance for later checks.
        assertEquals("0", RetrofitHelper.getRedPacketService().sendGift(gift).blockingGet().data.busCode);
    }

    private static ActivityController<MainActivity> mainScreen() {
        // Logs in before building the screen; the wait ends when the fresh user's 60 coupons
        // appear, so each test starts after the balance has loaded.
        loggedIn();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> drawerText(c.get(), R.id.tv_coupon).equals("60"));
        return c;
    }

    private static void layout(RecyclerView rv, int height) {
        // Gives the list a fixed size, 1080 wide and the given height, so it lays out rows that
        // scrollBy and findViewHolderForAdapterPosition can reach.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
    }

    // phone login from Settings' "switch account": refused inputs, code and countdown, wrong code, login.
    @Test
    public void phoneLoginFromSettingsSwitchesAccount() {
        String phone = "13800000001";
        // Creates the phone's owner before the main screen opens; the owner spent 10 of 60
        // coupons, so the drawer must show 50 after the switch.
        LoginByEntity owner = phoneUser(phone);
        MainActivity main = mainScreen().get();
        // Keeps the current user id to prove the refused and wrong-code attempts leave it in
        // place.
        String guest = prefs().getString("user_uid");
        drawer(main, R.id.tv_login_setting);
        click(startNext(SettingActivity.class), R.id.btn_change);
        AccountChangeActivity change = startNext(AccountChangeActivity.class);

        // An empty phone is refused first with mobile_error; once a phone is typed the refusal
        // becomes input_code, so the phone is checked before the code.
        click(change, R.id.tv_confirm);
        assertEquals(change.getString(R.string.mobile_error), toast());
        edit(change, R.id.et_phone, phone);
        click(change, R.id.tv_confirm);
        assertEquals(change.getString(R.string.input_code), toast());

        click(change, R.id.get_verification_code);
        waitFor(() -> change.getString(R.string.send_code_success).equals(toast()));
        String code = server.verifyCode(phone);
        // One second into the countdown its label begins with 59s, and the button stays
        // unclickable while it runs.
        idleFor(1000);
        assertTrue(text(change, R.id.get_verification_code).startsWith("59s"));
        assertFalse(change.findViewById(R.id.get_verification_code).isClickable());

        // Picks a code that surely differs from the real one: if the server issued 000000 the test
        // types 111111, otherwise 000000.
        edit(change, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.tv_confirm);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(guest, prefs().getString("user_uid"));

        // The right code logs in as the owner, finishes the screen and saves the owner's id and
        // phone; the still-open main screen then shows the owner's nickname and 50 coupons.
        edit(change, R.id.et_verification_code, code);
        click(change, R.id.tv_confirm);
        waitFor(change::isFinishing);
        assertEquals(owner.getUserId(), prefs().getString("user_uid"));
        assertEquals(phone, prefs().getString("user_account"));
        waitFor(() -> drawerText(main, R.id.tv_user_name).equals(owner.getNick()) && drawerText(main, R.id.tv_coupon).equals("50"));
    }

    // Jobs 1 and 3: Settings' 个人ID follows a switch of account to a QQ user of another device.
    @Test
    public void settingsIdFollowsAQqLoginFromSwitchAccount() {
        // Creates a QQ user whose openid the UMShareAPI result below repeats, so the QQ login
        // lands on this existing user.
        LoginByEntity qqUser = RetrofitHelper.getUserService().bindThirdParty("qq", "QQ书友", "", "F", "qq-openid-2", null).blockingGet().getData();
        MainActivity main = mainScreen().get();
        drawer(main, R.id.tv_login_setting);
        // Builds SettingActivity from the started intent by hand, instead of with startNext, to
        // keep its controller for the pause and resume below.
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        click(setting.get(), R.id.btn_change);
        AccountChangeActivity change = startNext(AccountChangeActivity.class);
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-openid-2");
        qq.put("screen_name", "QQ书友");
        UMShareAPI.setTestResult(qq);
        click(change, R.id.qq_icon);
        waitFor(change::isFinishing);
        // After the pause and resume, Settings must show the QQ user's member id, not the user id.
        setting.pause().resume();
        assertEquals(qqUser.getMemberID(), text(setting.get(), R.id.tv_user_id));
    }

    // the splash sends a returning user with a device id file, no phone and nothing left to the login screen.
    @Test
    public void splashRoutesAnEmptyAccountToLogin() throws Exception {
        loggedIn();
        // Six flowers at 10 coupons spend all 60 coupons the user holds, leaving the empty account
        // that the splash sends to login.
        giveFlowers(6);
        // Reads DeviceUtils' private static file path and writes a file there, so the splash finds
        // a device id file as for a returning user.
        Field f = com.elneza.reader.lemengreader.utils.DeviceUtils.class.getDeclaredField("deviceIdFilePath");
        f.setAccessible(true);
        File id = new File((String) f.get(null));
        id.getParentFile().mkdirs();
        Files.write(id.toPath(), "device".getBytes());

        // Starts the splash with the package's launch intent, as a tap on the launcher icon would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The skip button says "跳过" from its layout on; it shows once the opening image came and the route is set.
        waitFor(() -> welcome.skipBg.getVisibility() == View.VISIBLE);
        // Idles another five seconds of looper time before reading the route, so the splash has
        // taken it by then.
        idleFor(5000);
        // The splash's own route (for result, code 4): a late answer of an earlier test may start other screens.
        ShadowActivity.IntentForResult route = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(4, route.requestCode);
        assertEquals(AccountChangeActivity.class.getName(), route.intent.getComponent().getClassName());
        // Drops any other started screens so startNext below finds the MainActivity opened by the
        // back button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AccountChangeActivity change = Robolectric.buildActivity(AccountChangeActivity.class, route.intent).setup().get();
        assertEquals("账号登入", text(change, R.id.tv_title));
        click(change, R.id.iv_back);
        startNext(MainActivity.class);
    }

    // bind a phone from the drawer; the drawer then shows the account instead of "bind phone".
    @Test
    public void bindPhoneFromDrawer() {
        String phone = "13800000002";
        ActivityController<MainActivity> c = mainScreen();
        // The number is fresh, so the code the server issued for it binds it; success finishes the
        // screen with success_bind_mobile and sets from_bind_phone_already_bind.
        drawer(c.get(), R.id.rl_bind_phone);
        BindPhoneActivity bind = startNext(BindPhoneActivity.class);
        edit(bind, R.id.et_mobile, phone);
        click(bind, R.id.get_verification_code);
        waitFor(() -> bind.getString(R.string.send_code_success).equals(toast()));
        edit(bind, R.id.et_verification_code, server.verifyCode(phone));
        click(bind, R.id.tv_confirm);
        waitFor(bind::isFinishing);
        assertEquals(bind.getString(R.string.success_bind_mobile), toast());
        assertTrue(prefs().getBoolean("from_bind_phone_already_bind", false));
        // The drawer is checked after a pause and resume: it then shows the phone as the account
        // and hides the bind entry.
        c.pause().resume();
        assertEquals(phone, drawerText(c.get(), R.id.tv_account));
        assertEquals(View.GONE, c.get().mNavigationView.getHeaderView(0).findViewById(R.id.rl_bind_phone).getVisibility());
    }

    // third-party login: cancelled from the drawer by the stand-in; with a user, from BindPhoneActivity.
    @Test
    public void thirdPartyLoginCancelledThenWithAUser() {
        ActivityController<MainActivity> c = mainScreen();
        MainActivity main = c.get();
        String guest = prefs().getString("user_uid");
        // No login result is set on UMShareAPI here, so the WeChat login ends with auth_cancel and
        // the user id is kept.
        drawer(main, R.id.img_wechat_login);
        waitFor(() -> main.getString(R.string.auth_cancel).equals(toast()));
        assertEquals(guest, prefs().getString("user_uid"));

        drawer(main, R.id.rl_bind_phone);
        BindPhoneActivity bind = startNext(BindPhoneActivity.class);
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-openid-1");
        qq.put("screen_name", "QQ书友");
        // The avatar url points at an image on the test server, relative to its base url.
        qq.put("profile_image_url", server.url() + "../img/336699.png");
        qq.put("gender", "女");
        UMShareAPI.setTestResult(qq);
        click(bind, R.id.qq_icon);
        waitFor(bind::isFinishing);
        // A QQ login from the bind screen keeps the user id and records QQ as the account and the
        // screen name as the user name.
        assertEquals("QQ", prefs().getString("user_account"));
        assertEquals("QQ书友", prefs().getString("user_name"));
        assertEquals(guest, prefs().getString("user_uid"));
        waitFor(() -> drawerText(main, R.id.tv_user_name).equals("QQ书友"));
    }

    // edit the avatar and the nickname from the drawer's header; the drawer follows (2006/2007).
    @Test
    public void editProfileFromDrawerHeader() throws Exception {
        MainActivity main = mainScreen().get();
        drawer(main, R.id.rl_login);
        ModifyInfoActivity modify = startNext(ModifyInfoActivity.class);

        click(modify, R.id.rl_head);
        // Tapping the avatar asks for an image with ACTION_PICK; the content resolver gets the
        // bytes for the picked uri before the result is delivered.
        Intent pick = shadowOf(modify).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png));
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        String before = prefs().getString("user_head_image_url");
        // The saved avatar url changes once the upload is answered; fetching that url must return
        // exactly the picked bytes.
        waitFor(() -> !prefs().getString("user_head_image_url").equals(before));
        String head = prefs().getString("user_head_image_url");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(head).build()).execute()) {
            assertTrue(java.util.Arrays.equals(png, r.body().bytes()));
        }

        ((TextView) modify.findViewById(R.id.et_nick)).setText("新昵称");
        // Saving finishes the screen, stores the nickname and updates the drawer without any pause
        // and resume.
        click(modify, R.id.tv_save);
        waitFor(modify::isFinishing);
        assertEquals("新昵称", prefs().getString("user_name"));
        assertEquals("新昵称", drawerText(main, R.id.tv_user_name));
    }

    // my account from the drawer's balances: coins and coupons; recharge records (empty), consume records, coupons, recharge.
    @Test
    public void myAccountShowsBalancesAndOpensItsRecords() {
        MainActivity main = mainScreen().get();
        // The coupon list merges rows of one second: give the flower a second after the new-user gift, for two rows.
        long joined = System.currentTimeMillis() / 1000;
        waitFor(() -> System.currentTimeMillis() / 1000 > joined);
        giveFlowers(1);
        drawer(main, R.id.lin_coin);
        MyAccountActivity account = startNext(MyAccountActivity.class);
        // The flower took 10 of the 60 coupons; nothing was recharged, so coins stay 0.
        waitFor(() -> text(account, R.id.tv_coupon).equals("50"));
        assertEquals("0", text(account, R.id.tv_coin));

        click(account, R.id.tv_recharge_record);
        RechargeRecordActivity charges = startNext(RechargeRecordActivity.class);
        // With no recharge the records list shows search_nothing; the same activity opened for
        // consume records then lists one row, the flower.
        waitFor(() -> charges.findViewById(R.id.search_nothing).getVisibility() == View.VISIBLE);
        assertEquals("充值记录", text(charges, R.id.tv_title));

        click(account, R.id.tv_consume_record);
        RechargeRecordActivity consumes = startNext(RechargeRecordActivity.class);
        waitFor(() -> ((RecyclerView) consumes.findViewById(R.id.recyclerview_root)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, consumes.findViewById(R.id.lin_layout_failed).getVisibility());

        click(account, R.id.tv_coupon_detail);
        BookCouponsActivity coupons = startNext(BookCouponsActivity.class);
        // Two coupon rows: the new-user gift and the flower, given a second apart.
        waitFor(() -> ((RecyclerView) coupons.findViewById(R.id.recyclerview_coupons)).getAdapter().getItemCount() == 2);

        click(account, R.id.tv_recharge);
        startNext(RechargeActivity.class);
    }

    // coupon details: rows (one per second: rows of one second merge) come ten a page, and each row shows
    // its entries whole.
    @Test
    public void couponDetailsPageAndShowWholeEntries() {
        loggedIn();
        // Signs in once for each of the ten previous days, each in its own second, so no two rows
        // merge with each other or with the new-user row.
        for (int d = 1; d <= 10; d++) {
            long second = System.currentTimeMillis() / 1000;
            waitFor(() -> System.currentTimeMillis() / 1000 > second);
            server.setDay(java.time.LocalDate.now().minusDays(d));
            RetrofitHelper.getSignService().getTodaySign().blockingGet();
        }
        // Puts the server back on today's date.
        server.setDay(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(main, R.id.lin_coin);
        click(startNext(MyAccountActivity.class), R.id.tv_coupon_detail);
        RecyclerView rows = startNext(BookCouponsActivity.class).findViewById(R.id.recyclerview_coupons);
        // Ten sign-in rows plus the new-user row make 11: the first page holds 10 and scrolling to
        // the end loads the 11th.
        pages(rows, 10, 11);
        layout(rows, 400);
        ListView entries = rows.getChildAt(0).findViewById(R.id.lv_recharge_more);
        // The first entry in the first row's list must end within the list's height, so it is
        // shown whole.
        assertTrue(entries.getChildAt(0).getBottom() <= entries.getHeight());
    }

    // Alipay recharge from the drawer: the stand-in answers unpaid, the app says so and no coins come.
    @Test
    public void alipayRechargeAnswersUnpaid() {
        MainActivity main = mainScreen().get();
        drawer(main, R.id.tv_recharge);
        RechargeActivity recharge = startNext(RechargeActivity.class);
        // Waits until the recharge options have loaded before confirming.
        waitFor(() -> ((RecyclerView) recharge.findViewById(R.id.recycler_recharge)).getAdapter() != null && ((RecyclerView) recharge.findViewById(R.id.recycler_recharge)).getAdapter().getItemCount() > 0);
        // With no PayTask result set, Alipay answers unpaid: the app shows pay_fail, keeps the
        // recharge screen open and the server still reports 0 coins.
        click(recharge, R.id.tv_confirm);
        waitFor(() -> recharge.getString(R.string.pay_fail).equals(toast()));
        assertFalse(recharge.isFinishing());
        assertEquals(0, RetrofitHelper.getPayService().getAccountInfo().blockingGet().getData().getCoin());
    }

    // WeChat recharge: no WeChat app, so the real SDK sends nothing; WeChat's pay answer (event 1100) closes
    // the recharge screen, the main screen reloads the balance (still no coins) and prompts to bind the phone.
    @Test
    public void wechatRechargeAndItsPayResult() {
        MainActivity main = mainScreen().get();
        drawer(main, R.id.tv_recharge);
        RechargeActivity recharge = startNext(RechargeActivity.class);
        waitFor(() -> ((RecyclerView) recharge.findViewById(R.id.recycler_recharge)).getAdapter() != null);
        // Choosing WeChat and confirming reaches the SDK, which logs sendReq failed with no WeChat
        // app installed; the recharge screen stays open.
        click(recharge, R.id.lin_weixin);
        click(recharge, R.id.tv_confirm);
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("sendReq failed")));
        assertFalse(recharge.isFinishing());

        // Builds the answer WeChat would send: a PayResp with ERR_OK written into the extras, the
        // command type COMMAND_PAY_BY_WX that onResp checks, and the message fields for
        // handleIntent.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://pay";
        Intent wx = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.VERSION.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.VERSION.SDK_INT, "com.tencent.mm"));
        // WXPayEntryActivity finishes once it has handled the answer; the sticky event it posts
        // then closes the recharge screen with pay_success.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get().isFinishing());
        waitFor(recharge::isFinishing);
        assertEquals(recharge.getString(R.string.pay_success), toast());
        // Hands the recharge result to the main screen by hand; it shows the bind-phone prompt,
        // and the server balance is still 0 coins because nothing was paid.
        shadowOf(main).receiveResult(new Intent(main, RechargeActivity.class), shadowOf(recharge).getResultCode(),
                shadowOf(recharge).getResultIntent());
        Dialog bindPrompt = ShadowDialog.getLatestDialog();
        assertTrue(bindPrompt.isShowing());
        assertEquals(0, RetrofitHelper.getPayService().getAccountInfo().blockingGet().getData().getCoin());
        // either answer to the prompt keeps the main screen
        bindPrompt.findViewById(R.id.tv_dialog_negative).performClick();
        assertFalse(main.isFinishing());
        // Delivers the same result again so a fresh prompt appears; this time its positive button
        // opens BindPhoneActivity.
        shadowOf(main).receiveResult(new Intent(main, RechargeActivity.class), shadowOf(recharge).getResultCode(),
                shadowOf(recharge).getResultIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        startNext(BindPhoneActivity.class);
        assertFalse(main.isFinishing());
    }

    // Jobs 6 and 2: the first-recharge banner opens BindPhoneActivity; a number bound to another user (8001) prompts
    // to switch accounts.
    @Test
    public void firstRechargeBannerBindsAndATakenNumberLeadsToSwitching() {
        String phone = "13800000003";
        // The number already belongs to another user, so binding it is refused with 该手机号已注册 and
        // user_account stays empty.
        phoneUser(phone);
        MainActivity main = mainScreen().get();
        drawer(main, R.id.tv_recharge);
        RechargeActivity recharge = startNext(RechargeActivity.class);
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.rl_first_recharge).getVisibility());
        click(recharge, R.id.rl_first_recharge);
        BindPhoneActivity bind = startNext(BindPhoneActivity.class);
        edit(bind, R.id.et_mobile, phone);
        edit(bind, R.id.et_verification_code, "123456");
        click(bind, R.id.tv_confirm);
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertEquals("", prefs().getString("user_account"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Accepting the prompt opens AccountChangeActivity and closes the bind screen.
        prompt.findViewById(R.id.tv_dialog_positive).performClick();
        startNext(AccountChangeActivity.class);
        assertTrue(bind.isFinishing());
    }

    // the lists page once paid recharges are there (the provider's paid notice is the test's own server.paid
    // call): recharge records 20 at a time, income (coin/detail) 10 at a time, an empty next page leaving the list,
    // and after coin gifts the consume records 20 at a time; the expense tab shows its empty state before the gifts,
    // and their cost after.
    @Test
    public void recordListsPageAndEmptyExpenseTab() {
        loggedIn();
        // Twenty Alipay orders are made and marked paid on the server by their out_trade_no, taken
        // from the order string (…&out_trade_no=X&… gives X); together they bring 12000 coins, 600
        // each.
        for (int i = 0; i < 20; i++) {
            String order = RetrofitHelper.getPayService().payWithAlipay("1000", "charge", "", "").blockingGet().getData().param;
            assertTrue(server.paid(order.replaceAll(".*out_trade_no=([^&]*).*", "$1")));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(main, R.id.lin_coupons);
        MyAccountActivity account = startNext(MyAccountActivity.class);
        waitFor(() -> text(account, R.id.tv_coin).equals("12000"));
        click(account, R.id.tv_recharge_record);
        RechargeRecordActivity charges = startNext(RechargeRecordActivity.class);
        RecyclerView chargeList = charges.findViewById(R.id.recyclerview_root);
        // Recharge records come 20 a page; the load-more after all 20 comes back empty, the list
        // slides back and no failure view shows.
        waitFor(() -> chargeList.getAdapter().getItemCount() == 20);
        loadMore(chargeList);
        assertEquals(View.GONE, charges.findViewById(R.id.lin_layout_failed).getVisibility());

        click(account, R.id.tv_income_expense);
        ExpensesReceiptsActivity details = startNext(ExpensesReceiptsActivity.class);
        View[] tabs = new View[3];
        // Keys the fragments' views by their type argument: tab 1 is income, tab 2 expense, and
        // slot 0 is unused here.
        for (android.support.v4.app.Fragment f : details.getSupportFragmentManager().getFragments()) {
            tabs[f.getArguments().getInt("type")] = f.getView();
        }
        // Income lists 10 of the 20 recharges, then 20; a further load-more adds nothing.
        pages(tabs[1].findViewById(R.id.recyclerView), 10, 20);
        loadMore(tabs[1].findViewById(R.id.recyclerView));
        assertEquals(20, ((RecyclerView) tabs[1].findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(tabs[1].findViewById(R.id.emptyLayout).getVisibility() != View.VISIBLE);
        // Before any gift the expense tab shows its empty view with 没有数据.
        View empty = tabs[2].findViewById(R.id.emptyLayout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有数据", ((TextView) empty.findViewById(R.id.tv_failed)).getText().toString());

        // Twenty-one r1 gifts make 21 consume records, paged as 20 and then 21.
        for (int i = 0; i < 21; i++) {
            give("r1", 1);
        }
        click(account, R.id.tv_consume_record);
        pages(startNext(RechargeRecordActivity.class).findViewById(R.id.recyclerview_root), 20, 21);
        RecyclerView expenses = tabs[2].findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) expenses.getParent()).autoRefresh();
        waitFor(() -> expenses.getAdapter().getItemCount() == 10);
        layout(expenses, 400);
        assertEquals("-100", ((TextView) expenses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_coin)).getText().toString());
    }

    /** Scrolls the list to its end and waits for the answer to its load-more (the list slides back). */
    private static void loadMore(RecyclerView list) {
        layout(list, 400);
        // A scroll of 100000 pixels outruns any list here, so it always ends at the bottom and
        // starts the load-more.
        list.scrollBy(0, 100000);
        assertTrue(list.getTranslationY() < 0);
        waitFor(() -> list.getTranslationY() == 0);
    }

    /** The list shows its first page, and the next one once scrolled to its end. */
    private static void pages(RecyclerView list, int first, int two) {
        // first and two are the item counts before and after the next page, for example 10 and 11
        // for the coupon rows.
        waitFor(() -> list.getAdapter().getItemCount() == first);
        layout(list, 400);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == two);
    }
}
