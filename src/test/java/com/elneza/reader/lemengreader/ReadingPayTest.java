/*
 * Covers paying for a locked chapter in the reader: buying it with coupons and turning on
 * auto-buy, being sent to recharge when the balance is short, buying a whole book, and unlocking a
 * chapter with a rewarded video within a daily limit. Each test starts the app so that
 * MainActivity caches the balance the pay popup reads. It then opens a book from its details
 * screen through ReadingTest's helpers and jumps through the catalog to chapter index 2. Balances
 * are always read back from the server's account info, never from the screen.
 */
package com.elneza.reader.lemengreader;

import static com.elneza.reader.lemengreader.ReadingTest.loader;
import static com.elneza.reader.lemengreader.ReadingTest.menu;
import static com.elneza.reader.lemengreader.ReadingTest.openFromDetails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.elneza.reader.lemengreader.dialog.WholeBuyDialog;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.ReadActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.TTRewardVideoActivity;
import com.elneza.reader.lemengreader.bean.AccountInfoEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.widget.page.PageLoader;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingPayTest extends AppTest {

    static AccountInfoEntity account() {
        return RetrofitHelper.getPayService().getAccountInfo().blockingGet().getData();
    }

    /** The program's start: the main screen caches the balance the pay popup reads. */
    static void start() {
        loggedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stored remain_coupon is polled against the server's balance; the default of -1
        // cannot match before the main screen has written it.
        int coupon = account().getCoupon();
        waitFor(() -> SharedPreUtils.getInstance().getInt("remain_coupon", -1) == coupon);
    }

    /** Opens the book and jumps through the catalog to its chapter (the paid one is the last). */
    static ActivityController<ReadActivity> openChapter(String bookId, int chapter) {
        // menu(read) brings up the reader's menu so the catalog button can be tapped; the catalog
        // row index equals the chapter index.
        ActivityController<ReadActivity> reader = openFromDetails(bookId);
        ReadActivity read = reader.get();
        menu(read);
        read.findViewById(R.id.read_tv_category).performClick();
        ((ListView) read.findViewById(R.id.read_iv_category)).performItemClick(null, chapter, chapter);
        waitFor(() -> loader(read).getPageStatus() == PageLoader.STATUS_FINISH);
        return reader;
    }

    static boolean popupShown(ReadActivity read) {
        return read.findViewById(R.id.rl_no_auth).getVisibility() == View.VISIBLE;
    }

    @Test
    public void paidChapterPopupBuysWithBalanceAndAutoBuyTakesTheNext() {
        start();
        ActivityController<ReadActivity> reader = openChapter("bk1001", 2);
        ReadActivity read = reader.get();
        PageLoader loader = loader(read);
        // The popup shows 60 coupons, a price of 30 and 0 coins; preview keeps the length of the
        // locked chapter's first voice segment, to compare after the purchase.
        waitFor(() -> popupShown(read) && "60".equals(text(read, R.id.tv_coupons)));
        assertEquals("本章30书币／书券", text(read, R.id.tv_book_chapter_price));
        assertEquals("0", text(read, R.id.tv_coin));
        int preview = loader.getVoiceSegments()[0].length();

        ((CheckBox) read.findViewById(R.id.cb_auto_subscribe)).setChecked(true);
        read.findViewById(R.id.ll_to_pay).performClick();
        // The wait also polls the server's auto-buy switch, so the checkbox must have reached the
        // server; 60 - 30 leaves 30 coupons.
        waitFor(() -> !popupShown(read) && loader.getPageStatus() == PageLoader.STATUS_FINISH
                && RetrofitHelper.getPayService().getAutoBuySwitch().blockingGet().getData().getAutoBuy() == 1);
        assertEquals(30, account().getCoupon());
        assertEquals(2, loader.getChapterPos());
        // A longer first segment shows that the full chapter text replaced the preview.
        assertTrue(loader.getVoiceSegments()[0].length() > preview);
        reader.pause().stop().destroy();

        // auto-buy: the next paid chapter is bought without the popup
        ActivityController<ReadActivity> next = openChapter("bk1002", 2);
        idleFor(500);
        // Auto-buy takes bk1002's chapter with no popup: 30 - 5 shows that it cost 25 coupons.
        assertEquals(5, account().getCoupon());
        assertTrue(!popupShown(next.get()));
    }

    @Test
    public void shortBalanceLeadsToRechargeAndTheWholeBookIsBoughtThroughWholeBuyDialog() {
        start();
        // chapters of this book take coins only: 0 coins is short
        ReadActivity read = openChapter("bk1004", 2).get();
        // With 0 coins the price line turns into the recharge prompt, and tapping it asks for
        // RechargeActivity with the book's id.
        waitFor(() -> popupShown(read) && "余额不足，去充值".equals(text(read, R.id.tv_book_chapter_price)));
        read.findViewById(R.id.ll_to_pay).performClick();
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("bk1004", recharge.getStringExtra("book_id"));

        // coins come from a recharge paid at the stand-in (the test's own payment)
        String param = RetrofitHelper.getPayService().payWithAlipay("1000", "charge", "bk1003", "1").blockingGet().getData().param;
        assertTrue(server.paid(param.replaceAll(".*out_trade_no=([^&]+).*", "$1")));
        int coin = account().getCoin();

        BookDetailsActivity details = ReadingTest.details("bk1003");
        // The whole-buy button is clicked again on each poll until its dialog is showing, since
        // the details screen fills in asynchronously.
        waitFor(() -> {
            details.findViewById(R.id.rv_whole_buy_new).performClick();
            return ShadowDialog.getLatestDialog() instanceof WholeBuyDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog, and the coin balance must have dropped.
        dialog.findViewById(R.id.tv_make_sure).performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(account().getCoin() < coin);
        // the whole book reads without the popup
        ReadActivity whole = openChapter("bk1003", 2).get();
        idleFor(500);
        // After the whole-book purchase, chapter 2 opens without the popup.
        assertTrue(!popupShown(whole));
    }

    @Test
    public void videoAdUnlocksOnlyWhenRewardedAsFreeWithinFiveADay() {
        // 45 of the 60 coupons go on flowers for a book: 15 left is short for the 30 of the chapter
        start();
        Map<String, String> gift = new HashMap<>();
        gift.put("giftId", "f2");
        gift.put("bookId", "bk1002");
        gift.put("giftNum", "1");
        // A gift of 45 coupons leaves 60 - 45 = 15, short of the chapter's 30, so the popup offers
        // the ad.
        assertEquals("0", RetrofitHelper.getRedPacketService().sendGift(gift).blockingGet().data.busCode);
        assertEquals(15, account().getCoupon());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ReadActivity read = openChapter("bk1001", 2).get();
        waitFor(() -> popupShown(read));
        assertEquals(View.VISIBLE, read.findViewById(R.id.lin_to_ad).getVisibility());
        // The chance count is 5 while watch_ad_count_today is 0.
        assertEquals("今天还有5次机会", text(read, R.id.tv_remain_chance));

        // no ad is filled: the user is told, nothing is unlocked
        read.findViewById(R.id.lin_to_ad).performClick();
        // With no test reward set, the video screen toasts that no ad is filled; balance, popup
        // and counter stay as they were.
        startNext(TTRewardVideoActivity.class);
        idleFor(100);
        assertEquals("no ad", ShadowToast.getTextOfLatestToast());
        assertEquals(15, account().getCoupon());
        assertTrue(popupShown(read));
        assertEquals(0, SharedPreUtils.getInstance().getInt("watch_ad_count_today", 0));

        // a rewarded video buys the chapter as "free" and shows its whole text, also when the chapter list that the
        // unlock asks for again answers before that text: the io work runs last queued first
        int preview = loader(read).getVoiceSegments()[0].length();
        // The io scheduler is swapped for one that only queues its work; each poll runs a queued
        // batch in reverse order, so the chapter-list answer can come before the chapter text.
        List<Runnable> io = Collections.synchronizedList(new ArrayList<>());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        // A test reward makes the ad SDK grant the reward; both swaps are undone in finally, so
        // later tests get the real io scheduler and no reward.
        TTAdSdk.setTestReward("书币", 3);
        try {
            read.findViewById(R.id.lin_to_ad).performClick();
            TTRewardVideoActivity video = startNext(TTRewardVideoActivity.class);
            waitFor(() -> {
                List<Runnable> batch = new ArrayList<>(io);
                io.clear();
                Collections.reverse(batch);
                batch.forEach(Runnable::run);
                return !popupShown(read) && loader(read).getPageStatus() == PageLoader.STATUS_FINISH;
            });
            assertTrue(video.isFinishing());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            TTAdSdk.setTestReward(null, 0);
        }
        assertTrue(loader(read).getVoiceSegments()[0].length() > preview);
        // The coupons stay at 15, the server marks chapter 2 as bought, and one watched video is
        // counted.
        assertEquals(15, account().getCoupon());
        assertEquals(1, RetrofitHelper.getBookService().getChapterListSorted("bk1001", "").blockingGet()
                .getData().getChapterList().get(2).getIsBuy());
        assertEquals(1, SharedPreUtils.getInstance().getInt("watch_ad_count_today", 0));

        // with five videos watched today the ad offer is gone
        SharedPreUtils.getInstance().putInt("watch_ad_count_today", 5);
        ReadActivity other = openChapter("bk1002", 2).get();
        waitFor(() -> popupShown(other));
        assertEquals(View.GONE, other.findViewById(R.id.lin_to_ad).getVisibility());
    }
}
