/*
 * Drives the member features reached from the main screen under Robolectric, tapping real views
 * and checking both the screens and the services' answers. The features are daily and make-up
 * sign-in, tasks, invites, messages, reading history, settings, night mode, web pages and the
 * lucky draw. Each test logs in first and often fixes the shared server's day to the Wednesday
 * WED. It then builds MainActivity and follows each activity it starts through startNext. Server
 * state is read back with blocking RetrofitHelper calls, so checks on coupons, signed days, tasks
 * or the shelf see what the taps changed. The click and row helpers settle the main looper and the
 * list layout before a view is read.
 */
package com.elneza.reader.lemengreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elneza.reader.lemengreader.activity.SignInActivity;
import com.elneza.reader.lemengreader.activity.WebViewActivity;
import com.elneza.reader.lemengreader.bean.AccountInfoEntity;
import com.elneza.reader.lemengreader.bean.TaskListBean;
import com.elneza.reader.lemengreader.dialog.NewSignInDialog;
import com.elneza.reader.lemengreader.dialog.NewSignInSecondDialog;
import com.elneza.reader.lemengreader.network.RetrofitHelper;

import java.time.LocalDate;

import com.elneza.reader.lemengreader.activity.BookCouponsActivity;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.BookReadRecordsActivity;
import com.elneza.reader.lemengreader.activity.InviteCodeActivity;
import com.elneza.reader.lemengreader.activity.InviteFriendActivity;
import com.elneza.reader.lemengreader.activity.InviteRecordActivity;
import com.elneza.reader.lemengreader.activity.LuckyDrawActivity;
import com.elneza.reader.lemengreader.activity.MessageActivity;
import com.elneza.reader.lemengreader.activity.ModifyInfoActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.widget.LuckyMoneyPanelView.LuckyMonkeyPanelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AppCompatDelegate;
import android.webkit.WebView;

import com.elneza.reader.lemengreader.activity.AboutUsActivity;
import com.elneza.reader.lemengreader.activity.AccountChangeActivity;
import com.elneza.reader.lemengreader.activity.SettingActivity;
import com.elneza.reader.lemengreader.gen.BookChapterDetailEntityForPayPopupDao;
import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.local.BookRepository;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberTest extends AppTest {
    /** A Wednesday: Monday and Tuesday of its week can be made up. */
    private static final LocalDate WED = LocalDate.of(2026, 12, 9);

    /**
     * Each call builds a fresh MainActivity and runs it through setup, so it is created, started
     * and resumed before the test touches it.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks, then lets ButterKnife's click debouncing settle as the next frame would. */
    private static void click(View v) {
        v.performClick();
        // Runs the tasks already posted to the main looper, so work the click queued is done
        // before the next check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static AccountInfoEntity account() {
        // A blocking request, so the coupon count is the server's current value and not anything
        // the screen has cached.
        return RetrofitHelper.getPayService().getAccountInfo().blockingGet().getData();
    }

    private static View row(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // without this layout pass the next line would throw.
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Signing today from the shelf icon with WED as the day: the week dialog, +15 coupons, the
     * server's signed flag, then the share button.
     */
    @Test
    public void shelfSignInMarksTodayAddsCouponsAndOffersShare() {
        loggedIn();
        server.setDay(WED);
        // Taken before any tap, so the later check can be against this value plus the reward.
        int coupons = account().getCoupon();
        MainActivity main = main();
        click(main.findViewById(R.id.iv_sign));
        // the daily popup's answer may open its dialog on top while the click is handled
        Dialog week = null;
        // Other dialogs may be showing too, so the loop keeps the last NewSignInDialog it finds
        // rather than taking the latest dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof NewSignInDialog) {
                week = d;
            }
        }
        assertTrue(week != null);
        RecyclerView days = week.findViewById(R.id.lv_days);
        // The week list fills after its request returns; it holds seven days, Monday to Sunday.
        waitFor(() -> days.getAdapter().getItemCount() == 7);
        // With the day set to Wednesday, row 0 is Monday, row 1 Tuesday and row 2 today.
        assertEquals("今天", text(row(days, 2), R.id.tv_week_sign_in));
        assertEquals("补签", text(row(days, 0), R.id.tv_week_sign_in));
        // One make-up is left before any is spent.
        assertEquals("剩余补签次数：1", text(week.getWindow().getDecorView(), R.id.tv_supplement));

        TextView sign = week.findViewById(R.id.tv_sign_in);
        assertEquals("签到", sign.getText().toString());
        click(sign);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewSignInSecondDialog);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(text(second.getWindow().getDecorView(), R.id.tv_other).startsWith("+15书券"));
        // The reward is checked on the server: the coupon count taken before the tap plus 15.
        assertEquals(coupons + 15, account().getCoupon());
        // Index 2 of the server's week list is Wednesday, the day just signed.
        assertTrue(RetrofitHelper.getSignService().getWeekSign().blockingGet().getData().getSignList().get(2).isSigned());

        // the share button writes the QR image, hands it to the share and closes the dialog
        assertEquals("马上去分享", text(second.getWindow().getDecorView(), R.id.tv_sign_in));
        click(second.findViewById(R.id.tv_sign_in));
        // The share writes the QR image under IMAGE_DIR; a non-empty file shows it was written
        // before the dialog closed.
        assertTrue(new File(Constants.IMAGE_DIR + "/qrcode/invite_friend.jpg").length() > 0);
        assertFalse(second.isShowing());
    }

    /**
     * Making up Monday from the drawer's sign-in screen pays 10 coupons and spends the only
     * make-up. A second make-up then shows the bind prompt and pays nothing.
     */
    @Test
    public void drawerSignInScreenMakesUpAMissedDayThenAsksForACard() {
        loggedIn();
        server.setDay(WED);
        int coupons = account().getCoupon();
        MainActivity main = main();
        click(main.findViewById(R.id.rl_sign_in));
        SignInActivity screen = startNext(SignInActivity.class);
        waitFor(() -> screen.<RecyclerView>findViewById(R.id.lv_days).getAdapter().getItemCount() == 7);
        assertEquals("剩余补签次数：1", text(screen.getWindow().getDecorView(), R.id.tv_supplement));

        // Taps the button inside row 0 (Monday), not the row itself.
        click(row(screen.<RecyclerView>findViewById(R.id.lv_days), 0).findViewById(R.id.tv_week_sign_in));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewSignInSecondDialog);
        // A make-up pays 10, against the 15 for signing today in the shelf test.
        assertEquals(coupons + 10, account().getCoupon());
        // The row is looked up again after the tap because the list is rebound once the make-up is
        // recorded.
        assertEquals("已签", text(row(screen.<RecyclerView>findViewById(R.id.lv_days), 0), R.id.tv_week_sign_in));

        // no card left: back on the screen, the Tuesday make-up shows NewSignInDialog mode 3 (bind the phone)
        screen.finish();
        click(main.findViewById(R.id.rl_sign_in));
        SignInActivity again = startNext(SignInActivity.class);
        // The new screen loads the count again from the server; it reads 0 once the first make-up
        // has been spent.
        waitFor(() -> "剩余补签次数：0".equals(text(again.getWindow().getDecorView(), R.id.tv_supplement)));
        click(row(again.<RecyclerView>findViewById(R.id.lv_days), 1).findViewById(R.id.tv_week_sign_in));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof NewSignInDialog);
        assertEquals("立即绑定", text(tip.getWindow().getDecorView(), R.id.tv_sign_in));
        // Still the starting count plus 10: the refused Tuesday make-up added nothing.
        assertEquals(coupons + 10, account().getCoupon());
    }

    /**
     * Eight days signed through the service, ending on a Sunday, turn the sign-in button into the
     * lottery prompt, which opens the lottery web page.
     */
    @Test
    public void fullWeekOpensTheLotteryPage() {
        loggedIn();
        // the Sunday before and Monday to Sunday: the week counts its own seven
        for (int d = 0; d < 8; d++) {
            // Day d runs from WED minus 3, a Sunday, to WED plus 4, the next Sunday. Each pass
            // sets the server's day and calls getTodaySign for it.
            server.setDay(WED.minusDays(3).plusDays(d));
            RetrofitHelper.getSignService().getTodaySign().blockingGet();
        }
        MainActivity main = main();
        click(main.findViewById(R.id.rl_sign_in));
        SignInActivity screen = startNext(SignInActivity.class);
        // The button text changes once the screen has loaded the week, so the test polls for it
        // instead of reading it once.
        waitFor(() -> "马上去抽奖".contentEquals(screen.<TextView>findViewById(R.id.tv_sign_in).getText()));
        click(screen.findViewById(R.id.tv_sign_in));
        WebViewActivity web = startNext(WebViewActivity.class);
        // The web activity gets its page through the web_url extra; only the page name and the uid
        // parameter are checked.
        assertTrue(web.getIntent().getStringExtra("web_url").contains("lottery.html?uid="));
    }

    private static List<?> tasks() {
        // The server's task list in its own order; tasks().get(4) below depends on that order.
        return RetrofitHelper.getUserService().getTaskList().blockingGet().getData().getTaskList();
    }

    /** Opens the drawer's sign-in screen and waits for its task list. */
    private static SignInActivity taskScreen(MainActivity main) {
        click(main.findViewById(R.id.rl_sign_in));
        SignInActivity screen = startNext(SignInActivity.class);
        // The adapter is attached only after the list loads, so it is null-checked before counting
        // the five tasks.
        waitFor(() -> screen.<RecyclerView>findViewById(R.id.recyclerview_work).getAdapter() != null
                && screen.<RecyclerView>findViewById(R.id.recyclerview_work).getAdapter().getItemCount() == 5);
        return screen;
    }

    /**
     * Finds a task by its description text in tv_share and returns that row's action button. Each
     * row is laid out by row() before it is read.
     */
    private static TextView taskButton(SignInActivity screen, String desc) {
        RecyclerView rv = screen.findViewById(R.id.recyclerview_work);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (desc.equals(text(row, R.id.tv_share))) {
                return row.findViewById(R.id.tv_first_share);
            }
        }
        // A missing description fails the test with the text that was searched for.
        throw new AssertionError("no task " + desc);
    }

    /**
     * Each task's button opens the screen for its type. The review task finishes after five
     * seconds away, the reading task switches to the handpick tab, and the finished profile task
     * is claimed for 30 coupons.
     */
    @Test
    public void tasksGoWhereTheirTypeSaysAndFinishedOnesAreClaimed() {
        loggedIn();
        MainActivity main = main();
        SignInActivity screen = taskScreen(main);
        click(taskButton(screen, "完善个人资料"));
        ModifyInfoActivity profile = startNext(ModifyInfoActivity.class);
        // Saving the profile is what finishes the profile task on the server, which is claimed at
        // the end of this test.
        click(profile.findViewById(R.id.tv_save));
        waitFor(profile::isFinishing);
        click(taskButton(screen, "给指尖阅读打call"));
        Intent market = shadowOf(main.getApplication()).getNextStartedActivity();
        // The review task opens the store page of this app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        // Taken just after the store intent, so the five-second wait below is measured from
        // leaving for the store.
        long left = System.currentTimeMillis();
        click(taskButton(screen, "邀请一位好友"));
        startNext(InviteFriendActivity.class);
        // The invite task opens InviteFriendActivity and finishes the sign-in screen, so a new
        // screen is built below.
        assertTrue(screen.isFinishing());

        // back after five seconds in the store, the review task is finished
        waitFor(() -> System.currentTimeMillis() - left > 5000);
        screen = taskScreen(main);
        // Index 4 of the server's task list is read as the review task; the server marks it
        // finished.
        waitFor(() -> ((TaskListBean) tasks().get(4)).isFinish());
        click(taskButton(screen, "今日阅读满30分钟"));
        assertTrue(screen.isFinishing());
        // The reading task closes the screen and makes MainActivity show its handpick page.
        waitFor(() -> main.mViewPager.getCurrentItem() == MainActivity.TAB_HANDPICK);

        // the profile task, finished by saving the profile, is claimed for its coupons
        int coupons = account().getCoupon();
        SignInActivity again = taskScreen(main);
        // The profile task's button shows "待领取" (to claim) once the server marks it finished.
        waitFor(() -> "待领取".contentEquals(taskButton(again, "完善个人资料").getText()));
        click(taskButton(again, "完善个人资料"));
        // Polled because the claim is a request; the profile task pays 30 coupons.
        waitFor(() -> account().getCoupon() == coupons + 30);
        assertEquals("小主，书券已经到账了哦", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", taskButton(again, "完善个人资料").getText().toString());
        // The drawer header's coupon text is also refreshed, to the same count plus 30.
        waitFor(() -> String.valueOf(coupons + 30).equals(text(main.mNavigationView.getHeaderView(0), R.id.tv_coupon)));
    }

    /**
     * The invite entry gets the paths of two QR images through intent extras and shows a poster.
     * From there it opens an empty invite record list and the invite code screen, which links
     * back.
     */
    @Test
    public void inviteShowsTheQrPosterAndOpensRecordsAndCode() {
        loggedIn();
        MainActivity main = main();
        click(main.findViewById(R.id.rl_invite));
        InviteFriendActivity invite = startNext(InviteFriendActivity.class);
        // Both extras hold file paths; the files must already exist when the screen starts.
        assertTrue(new File(invite.getIntent().getStringExtra("pic_path_of_200_200")).exists());
        assertTrue(new File(invite.getIntent().getStringExtra("pic_path_of_100_100")).exists());
        assertNotNull(((BitmapDrawable) invite.<ImageView>findViewById(R.id.iv_poster).getDrawable()).getBitmap());

        click(invite.findViewById(R.id.tv_invite_record));
        InviteRecordActivity records = startNext(InviteRecordActivity.class);
        // With no invites the record screen shows its search_nothing view.
        waitFor(() -> records.findViewById(R.id.search_nothing).getVisibility() == View.VISIBLE);

        click(invite.findViewById(R.id.tv_invite_code));
        InviteCodeActivity code = startNext(InviteCodeActivity.class);
        // The submit button starts with the grey-red drawable.
        assertEquals(R.drawable.circletangle_gray_red, shadowOf(code.findViewById(R.id.bt_submission).getBackground()).getCreatedFromResId());
        click(code.findViewById(R.id.tv_invite_friend));
        startNext(InviteFriendActivity.class);
    }

    /**
     * The bell's badge counts four unread messages, and opening the list marks them all read on
     * the server. A refresh sends no read ids again, each row opens its own target, and the badge
     * hides after MainActivity resumes.
     */
    @Test
    public void messagesFromTheBellAreReadAndOpenTheirTargets() {
        loggedIn();
        // The controller is kept so MainActivity can be paused and resumed at the end, which
        // refreshes the badge.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.main_tab_handpick));
        // The badge lives in the handpick page, which may not be inflated right after the tab is
        // tapped.
        waitFor(() -> main.findViewById(R.id.iv_message_right) != null);
        TextView count = main.findViewById(R.id.iv_message_right);
        waitFor(() -> "4".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.iv_message_list));
        MessageActivity messages = startNext(MessageActivity.class);
        RecyclerView rv = messages.findViewById(R.id.recyclerview_root);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // Opening the list alone sends the read ids; the server's unread count drops to 0.
        waitFor(() -> RetrofitHelper.getMessageService().getMessageCount().blockingGet().getData().getMessNum() == 0);
        waitFor(() -> "已经阅读全部消息".equals(ShadowToast.getTextOfLatestToast()));
        // a refresh sends the read ids no more
        ShadowToast.reset();
        ((SmartRefreshLayout) rv.getParent()).autoRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A positive offset shows the refresh really started; the next line waits for it to
        // finish.
        assertTrue(rv.getTranslationY() > 0);
        waitFor(() -> rv.getTranslationY() == 0);
        long refreshed = System.currentTimeMillis();
        // Half a second of real time for any late toast to appear before checking that none was
        // shown.
        waitFor(() -> System.currentTimeMillis() - refreshed > 500);
        assertEquals(0, ShadowToast.shownToastCount());

        // The expected target of each row in list order: coupons, a book, recharge, a web page.
        Class<?>[] targets = {BookCouponsActivity.class, BookDetailsActivity.class, RechargeActivity.class, WebViewActivity.class};
        for (int i = 0; i < 4; i++) {
            click(row(rv, i));
            // Each tap's intent is taken off the queue here, so the next pass reads the next tap's
            // intent.
            Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            if (i == 1) {
                // The book message passes its book through the book_id extra.
                assertEquals("bk1003", next.getStringExtra("book_id"));
            }
        }
        messages.finish();
        controller.pause().resume();
        // count is the badge view found before the list was opened; it is read again after the
        // resume.
        waitFor(() -> count.getVisibility() == View.GONE);
    }

    private static List<?> readRecords() {
        // First page of ten records; the tests below need at most three.
        return RetrofitHelper.getBookService().getReadRecords(1, 10).blockingGet().getData().getBookList();
    }

    private static boolean onShelf(String bookId) {
        // Looks through the first 50 shelf books for the id.
        return RetrofitHelper.getBookService().getShelfList(1, 50).blockingGet().getData().getBookList().stream()
                .anyMatch(b -> bookId.equals(b.getBookId()));
    }

    /**
     * An empty history first, then three records added by reading chapters. The newest is added to
     * the shelf and taken off again through its icon, then records are deleted one and then all at
     * once.
     */
    @Test
    public void readingHistoryListsEditsDeletesAndTogglesTheShelf() {
        loggedIn();
        MainActivity main = main();
        click(main.findViewById(R.id.rl_recent_read));
        BookReadRecordsActivity none = startNext(BookReadRecordsActivity.class);
        waitFor(() -> none.findViewById(R.id.search_nothing).isShown());
        none.finish();
        for (String id : new String[]{"100101", "100201", "100301"}) {
            // The book id is "bk" plus the chapter id's first four digits: "100101" gives
            // "bk1001". Loading a chapter detail is what records the read.
            RetrofitHelper.getBookService().getChapterDetail("bk" + id.substring(0, 4), id).blockingGet();
        }
        click(main.findViewById(R.id.rl_recent_read));
        BookReadRecordsActivity history = startNext(BookReadRecordsActivity.class);
        RecyclerView rv = history.findViewById(R.id.recyclerview_read_record);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // bk1003 was read last, so it heads the list.
        assertEquals("bk1003", ((com.elneza.reader.lemengreader.bean.BookItemBean) ((com.elneza.reader.lemengreader.base.adapter.BaseListAdapter<?>) rv.getAdapter()).getItem(0)).getBookId());

        View shelf = row(rv, 0).findViewById(R.id.img_add_to_shelf_center);
        // The same icon toggles: the first tap adds to the shelf, the second removes.
        click(shelf);
        waitFor(() -> "已加入书架".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(onShelf("bk1003"));
        click(shelf);
        waitFor(() -> "已移出书架".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(onShelf("bk1003"));

        // The first tap on tv_edit enters edit mode; tapping row 0 then selects bk1003.
        click(history.findViewById(R.id.tv_edit));
        click(row(rv, 0));
        click(history.findViewById(R.id.tv_delete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server and the screen each lose exactly the selected record.
        assertEquals(2, readRecords().size());
        assertEquals(2, rv.getAdapter().getItemCount());

        // bk1003, read again elsewhere, stays: the next delete sends only its own ids
        RetrofitHelper.getBookService().getChapterDetail("bk1003", "100301").blockingGet();
        ShadowToast.reset();
        click(history.findViewById(R.id.tv_edit)); // select all
        click(history.findViewById(R.id.tv_delete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server held bk1001, bk1002 and the re-read bk1003, while the screen listed only the
        // first two. Deleting all of them leaves 1 record on the server and 0 rows.
        assertEquals(1, readRecords().size());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /**
     * With one chapter cached, the settings screen turns auto-buy on both on the server and in
     * preferences. Clearing the cache deletes the chapter file and the pay-popup rows; the version
     * check, ID copy, about page and account change are checked in turn.
     */
    @Test
    public void settingsSwitchAutoBuyClearTheCacheCheckVersionCopyIdAndOpenAboutAndAccount() throws Exception {
        loggedIn();
        // a returning user (the one-time cache clear done) has read a chapter: its text and pay-popup row are cached
        SharedPreUtils.getInstance().putBoolean("clear_cache_flag_from_1940", true);
        // Reading bk1001 leaves its chapter file in bookCacheDir and a pay-popup row in the
        // database; both are checked after the cache clear.
        ReadingTest.openFromDetails("bk1001");
        MainActivity main = main();
        // The drawer header's reading time, ending in "分钟" (minutes), is waited for before
        // settings are opened.
        waitFor(() -> main.findViewById(R.id.tv_time) != null && ((TextView) main.mNavigationView.getHeaderView(0)
                .findViewById(R.id.tv_time)).getText().toString().endsWith("分钟"));
        click(main.findViewById(R.id.tv_login_setting));
        SettingActivity setting = startNext(SettingActivity.class);
        android.support.v7.widget.SwitchCompat autoBuy = setting.findViewById(R.id.switch_compat);
        // Auto-buy starts off for this user.
        assertFalse(autoBuy.isChecked());
        click(setting.findViewById(R.id.rl_auto_buy));
        waitFor(autoBuy::isChecked);
        // The switch state is checked on the server (1 means on) and in the auto_buy preference.
        assertEquals(1, RetrofitHelper.getPayService().getAutoBuySwitch().blockingGet().getData().getAutoBuy());
        assertEquals(1, SharedPreUtils.getInstance().getInt("auto_buy", 0));

        // Takes the first file in the book's cache folder; this is the file that must be gone
        // after the clear.
        File chapter = new File(Constants.bookCacheDir + "bk1001").listFiles()[0];
        BookChapterDetailEntityForPayPopupDao popups = BookRepository.getInstance().getDaoSession().getBookChapterDetailEntityForPayPopupDao();
        // Checked before the clear, so the later count of 0 shows the rows were removed and not
        // merely never written.
        assertTrue(popups.count() > 0);
        click(setting.findViewById(R.id.rl_clear));
        // Read right after the click with no wait, so the clear is done inside the click and its
        // looper pass.
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(chapter.exists());
        assertEquals(0, popups.count());

        click(setting.findViewById(R.id.rl_version));
        assertEquals("小主，当前已经是最新版本了", ShadowToast.getTextOfLatestToast());
        click(setting.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) setting.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text starts with the "个人ID：" label.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("个人ID："));
        click(setting.findViewById(R.id.rl_about_copyright));
        AboutUsActivity about = startNext(AboutUsActivity.class);
        assertEquals("版本 2.4.0", text(about.getWindow().getDecorView(), R.id.tv_version));
        // The settings screen's views are still tapped after the about page started, since
        // Robolectric keeps the settings activity alive.
        click(setting.findViewById(R.id.btn_change));
        startNext(AccountChangeActivity.class);
    }

    /**
     * The drawer's night switch saves is_night, sets the app-wide night mode and gives a new
     * MainActivity dark colours. A second tap clears is_night.
     */
    @Test
    public void nightModeFromTheDrawerSwitchesTheThemeAndIsKept() {
        loggedIn();
        // The default night mode is global to the process, so it is saved here and restored in the
        // finally block for the other tests.
        int mode = AppCompatDelegate.getDefaultNightMode();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            click(controller.get().findViewById(R.id.rv_night_mode));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(SharedPreUtils.getInstance().getBoolean("is_night", false));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // A new activity is built so that it picks up the night theme that is now set.
            MainActivity again = main();
            // In night mode the drawer row offers the morning mode string.
            assertEquals(again.getString(R.string.nb_mode_morning), text(again.mNavigationView.getHeaderView(0), R.id.tv_night_mode));
            // the night screen: a dark tab bar and drawer, light texts
            assertEquals(0xFF1E1E1E, ((ColorDrawable) again.findViewById(R.id.radio_group).getBackground()).getColor());
            assertEquals(0xFF1E1E1E, ((ColorDrawable) again.mNavigationView.getBackground()).getColor());
            assertEquals(0xFFCCCCCC, ((TextView) again.mNavigationView.getHeaderView(0).findViewById(R.id.tv_night_mode)).getCurrentTextColor());
            click(again.findViewById(R.id.rv_night_mode));
            // Read with a default of true, so this passes only if the preference really holds
            // false.
            assertFalse(SharedPreUtils.getInstance().getBoolean("is_night", true));
        } finally {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    /**
     * The read-time entry opens a web page loaded with common parameters and a JavaScript bridge.
     * Outside schemes are handed to the app that resolves them, and closing a page, this one or
     * the lottery, refreshes the drawer's coupon count.
     */
    @Test
    public void webPagesLoadWithCommonParamsBridgeOutsideSchemesAndRefreshTheBalance() {
        String uid = loggedIn();
        MainActivity main = main();
        click(main.findViewById(R.id.lin_read_time));
        // The web activity is built from the intent MainActivity started, so its extras are those
        // the app set.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup();
        WebView web = controller.get().findViewById(R.id.webView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://app.example/getTickets.html?uid=" + uid));
        // The loaded URL carries imei, phoneinfo and this app's package as parameters after the
        // uid.
        assertTrue(loaded, loaded.contains("&imei=") && loaded.contains("&phoneinfo=") && loaded.contains("&pkg=" + main.getPackageName()));
        // "app" in the host is no parameter: app=novel is still appended
        assertTrue(loaded, loaded.contains("&app=novel"));
        // A JavaScript interface must be registered under the name "test".
        assertNotNull(shadowOf(web).getJavascriptInterface("test"));

        // Registers an app that resolves the weixin scheme, so the web client's lookup finds
        // somewhere to send it.
        Intent outside = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/business"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "outside.app";
        info.activityInfo.name = "outside.app.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(outside, info);
        // true means the WebView does not load the link itself; the next line checks that an
        // intent was started for it instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());

        // the page's reward arrives on the server; closing the page refreshes the drawer's balance
        server.setDay(WED);
        // Signing changes the balance on the server while the page is open; the drawer only
        // catches up when the page is destroyed.
        RetrofitHelper.getSignService().getTodaySign().blockingGet();
        String coupons = String.valueOf(account().getCoupon());
        controller.pause().stop().destroy();
        waitFor(() -> coupons.equals(text(main.mNavigationView.getHeaderView(0), R.id.tv_coupon)));

        // the lottery page, closed, does the same (event 5001)
        Intent lottery = new Intent(main, WebViewActivity.class)
                .putExtra("web_url", "http://novel.example/lottery.html?uid=" + uid).putExtra("tab_title", "抽奖");
        // The lottery page is opened directly with the web_url and tab_title extras instead of
        // through a tap.
        ActivityController<WebViewActivity> draw = Robolectric.buildActivity(WebViewActivity.class, lottery).setup();
        server.setDay(WED.plusDays(1));
        RetrofitHelper.getSignService().getTodaySign().blockingGet();
        String after = String.valueOf(account().getCoupon());
        draw.pause().stop().destroy();
        waitFor(() -> after.equals(text(main.mNavigationView.getHeaderView(0), R.id.tv_coupon)));
    }

    /**
     * After five days signed in a row, the panel spins on the first tap and stops on the second.
     * Only the drawn prize's cell loses its overlay, and the record sheet lists that one prize.
     */
    @Test
    public void luckyDrawSpinsToTheDrawnPrizeAndShowsTheRecords() {
        loggedIn();
        for (int d = 0; d < 5; d++) {
            // Signs Wednesday to Sunday, one day per pass.
            server.setDay(WED.plusDays(d));
            RetrofitHelper.getSignService().getTodaySign().blockingGet();
        }
        LuckyDrawActivity draw = Robolectric.buildActivity(LuckyDrawActivity.class).setup().get();
        LuckyMonkeyPanelView panel = draw.findViewById(R.id.lucky_panel);
        // Polled until the server's prize list has its eight prizes.
        waitFor(() -> RetrofitHelper.getPayService().getPrizeList().blockingGet().getData().getPrizeList().size() == 8);
        // Lets the panel settle for 100 ms before the first tap.
        idleFor(100);
        click(draw.findViewById(R.id.btn_action));
        waitFor(panel::isSpinning);
        click(draw.findViewById(R.id.btn_action));
        waitFor(() -> !panel.isSpinning());
        // The server's newest prize record is the prize just drawn.
        String won = RetrofitHelper.getPayService().getPrizeRecords().blockingGet().getData().getRecordList().get(0).getDesc();
        // the highlighted cell is the drawn prize's cell (prize i of the stand-in's list sits in item1..4, 6..9)
        String[] prizes = {"5书券", "10书券", "20书券", "谢谢参与", "50书券", "8书券", "15书券", "100书券"};
        int[] cells = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item6, R.id.item7, R.id.item8, R.id.item9};
        for (int i = 0; i < 8; i++) {
            boolean drawn = won.equals(prizes[i]);
            // The overlay is INVISIBLE only on the won cell and VISIBLE on the other seven.
            assertEquals(drawn ? View.INVISIBLE : View.VISIBLE, panel.findViewById(cells[i]).findViewById(R.id.overlay).getVisibility());
        }

        click(draw.findViewById(R.id.tv_record));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView records = sheet.findViewById(R.id.my_prize_record);
        // The sheet loads the records itself; the only draw made leaves one row.
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertEquals(won, text(row(records, 0), R.id.tv_my_prize_des));
    }
}
