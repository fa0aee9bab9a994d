/*
 * Drives comments, flowers and tips, red packets and sharing through BookDetailsActivity,
 * ReadActivity and their dialogs and popups under Robolectric. It checks both the views and the
 * service state read back by blocking RetrofitHelper calls. Tests log in, seed the server through
 * service calls or setAuthor, open a book's details with details(), then follow started activities
 * with startNext and the latest dialog or popup window from the Robolectric shadows. item() and
 * click() settle layout and the main looper so rows and posted work are ready before a check.
 * touch() sends raw presses for the hold-to-repeat counters.
 */
package com.elneza.reader.lemengreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.CommentsActivity;
import com.elneza.reader.lemengreader.activity.ReadActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.RedPacketActivity;
import com.elneza.reader.lemengreader.activity.RedPacketOpenActivity;
import com.elneza.reader.lemengreader.adapter.CommentsAdapter;
import com.elneza.reader.lemengreader.bean.CommentsBean;
import com.elneza.reader.lemengreader.bean.CommentsReplyBean;
import com.elneza.reader.lemengreader.bean.RedPacketEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.NumberUtils;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments, gifts, red packets and sharing from book details, the reader and the sign-in dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends AppTest {

    private static BookDetailsActivity details(String bookId) {
        // The book comes in through the book_id extra, as when the app opens details.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class).putExtra("book_id", bookId);
        BookDetailsActivity d = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        // The title is filled only after the details request returns, so callers get a loaded
        // screen.
        waitFor(() -> text(d, R.id.tv_book_title).length() > 0);
        return d;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The item view at an adapter position, after a layout pass of the window holding the list. */
    private static View item(View root, RecyclerView rv, int position) {
        layout(root);
        // The first layout gives the list its size, scrolling brings the position on screen, and
        // the second layout binds its holder.
        rv.scrollToPosition(position);
        layout(root);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void send(Dialog dialog, String content) {
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(content);
        click(dialog.findViewById(R.id.tv_send));
    }

    private static CommentsBean commentDetail(String code) {
        // Reads one comment back from the server by its code.
        return RetrofitHelper.getCommentService().getCommentDetail(code, 100).blockingGet().getData().getDetail();
    }

    private static int coupons() {
        return RetrofitHelper.getPayService().getAccountInfo().blockingGet().getData().getCoupon();
    }

    private static int coins() {
        return RetrofitHelper.getPayService().getAccountInfo().blockingGet().getData().getCoin();
    }

    private static PopupWindow popup() {
        // Runs posted work first, so a popup shown from a callback is registered. The result is
        // null if no popup has been shown yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A tap, then the main looper runs (ButterKnife's debounce lets the next tap through). */
    private static void click(View v) {
        // performClick returns false when no click listener handled the tap, so a view with
        // nothing bound fails here.
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // A single event at (5, 5) inside the view, stamped with the current uptime so the view's
        // timing sees a fresh press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
    }

    /**
     * Eleven comments are seeded through the service. The details screen then refuses a blank
     * comment and sends a real one, the list loads in pages of ten, and a comment gets a reply and
     * a reply to that reply before being liked and unliked.
     */
    @Test
    public void commentsListPagesDetailWriteReplyAndLike() {
        loggedIn();
        for (int i = 1; i <= 11; i++) {
            RetrofitHelper.getCommentService().sendComment("bk1003", "book", "书友评论" + i).blockingGet();
        }
        BookDetailsActivity d = details("bk1003");
        // The details screen shows the server's total in its section title.
        waitFor(() -> text(d, R.id.tv_comments).equals("评论区·共11条"));

        // write: an empty text is refused, a text is sent and the details reload (8001)
        click(d.findViewById(R.id.tv_write_comments));
        Dialog add = ShadowDialog.getLatestDialog();
        // Two spaces count as empty: the toast is shown and the server's total stays at 11.
        send(add, "  ");
        assertEquals("请输入内容", toast());
        assertEquals(11, RetrofitHelper.getCommentService().getCommentTotal("bk1003", "book").blockingGet().getData().getNum());
        send(add, "写下的第一条评论");
        waitFor(() -> text(d, R.id.tv_comments).equals("评论区·共12条"));
        assertEquals("发表成功", toast());
        // A successful send also closes the write dialog.
        assertFalse(add.isShowing());

        // all comments, page by page
        click(d.findViewById(R.id.tv_all_comments));
        CommentsActivity all = startNext(CommentsActivity.class);
        assertEquals("全部12条评论", text(all, R.id.tv_title));
        RecyclerView list = all.findViewById(R.id.recyclerview_comments);
        // The first page holds ten of the twelve comments.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View root = all.getWindow().getDecorView();
        layout(root);
        // Scrolling far past the end triggers the next page, which brings the last two.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // a comment's detail with its replies
        click(item(root, list, 0));
        CommentsActivity detail = startNext(CommentsActivity.class);
        assertEquals("评论详情", text(detail, R.id.tv_title));
        RecyclerView one = detail.findViewById(R.id.recyclerview_comments);
        waitFor(() -> one.getAdapter().getItemCount() == 1);
        View droot = detail.getWindow().getDecorView();
        View row = item(droot, one, 0);
        // The comment written in this test is newest, so it is the only row of the detail list
        // that is read.
        assertEquals("写下的第一条评论", text(row, R.id.tv_comments));
        String code = ((CommentsAdapter) one.getAdapter()).getItem(0).getCommentCode();

        // reply to the comment, then to that reply
        click(detail.findViewById(R.id.lin_comments));
        send(ShadowDialog.getLatestDialog(), "回复这条评论");
        // The reply count shown on the row is polled until the reload after the send brings it to
        // 1.
        waitFor(() -> text(item(droot, one, 0), R.id.tv_comment_second).equals("1"));
        RecyclerView replies = item(droot, one, 0).findViewById(R.id.lv_comments);
        // Tapping a reply row opens the write dialog aimed at that reply.
        click(item(droot, replies, 0));
        send(ShadowDialog.getLatestDialog(), "回复那条回复");
        // the reload the app makes on its "sent" message must be in before the like, or it rebinds the row over it
        waitFor(() -> text(item(droot, one, 0), R.id.tv_comment_second).equals("2"));
        assertEquals(2, commentDetail(code).getReplyNum());
        List<CommentsReplyBean> rs = commentDetail(code).getReplyList();
        assertEquals("回复那条回复", rs.get(1).getContent());
        // The second reply's parent nick is the first reply's nick, so it is stored as a reply to
        // that reply.
        assertEquals(rs.get(0).getRepUNick(), rs.get(1).getpRepUNick());

        // like and unlike
        TextView support = item(droot, one, 0).findViewById(R.id.tv_comment_support);
        // With no likes the count text is empty, not "0".
        assertEquals("", support.getText().toString());
        support.performClick();
        waitFor(() -> support.getText().toString().equals("1"));
        // The like is checked on the server as well.
        assertEquals(1, commentDetail(code).getPraiseNum());
        // bound again, the row keeps the like, and the next tap takes it back
        one.getAdapter().notifyItemChanged(0);
        layout(droot);
        // The view is fetched again after the rebind, since the old holder's view may no longer be
        // the one shown.
        TextView again = item(droot, one, 0).findViewById(R.id.tv_comment_support);
        assertEquals("1", again.getText().toString());
        again.performClick();
        waitFor(() -> again.getText().toString().isEmpty());
        assertEquals(0, commentDetail(code).getPraiseNum());
    }

    /**
     * The hot comments' dividers follow the items after a reorder. The reader's comment count and
     * dialog open a comment's detail and a separate write dialog, and a comment sent from there
     * appears at the top with its own like count.
     */
    @Test
    public void readerCommentDialogListsAndOpensCommentsAndShowsTotal() {
        loggedIn();
        BookDetailsActivity d = details("bk1001");
        // the hot comments bound again in the other order, as a reload could bring them: each row shows its own divider
        RecyclerView hot = d.findViewById(R.id.recycler_hot_comments);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 2);
        View droot = d.getWindow().getDecorView();
        // In the loaded order the last row hides its divider.
        assertEquals(View.GONE, item(droot, hot, 1).findViewById(R.id.line).getVisibility());
        List<CommentsBean> reordered = new ArrayList<>(((CommentsAdapter) hot.getAdapter()).getItems());
        Collections.reverse(reordered);
        ((CommentsAdapter) hot.getAdapter()).refreshItems(reordered);
        // After the reverse, row 1 holds the comment that was first, and its divider shows.
        assertEquals(View.VISIBLE, item(droot, hot, 1).findViewById(R.id.line).getVisibility());

        click(d.findViewById(R.id.tv_read));
        ReadActivity read = startNext(ReadActivity.class);
        // The reader's comment badge shows the book's two comments.
        waitFor(() -> text(read, R.id.iv_message_right).equals("2"));

        click(read.findViewById(R.id.read_tv_comments));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerview_dialog_comments);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(item(dialog.getWindow().getDecorView(), list, 0));
        CommentsActivity detail = startNext(CommentsActivity.class);
        assertEquals("评论详情", text(detail, R.id.tv_title));

        click(dialog.findViewById(R.id.lin_comments));
        Dialog add = ShadowDialog.getLatestDialog();
        // Writing opens a dialog of its own rather than reusing the list dialog.
        assertNotEquals(dialog, add);
        send(add, "读到这里忍不住评论");
        // The list dialog reloads after the send and shows the new third comment.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // the new comment, with no likes, is drawn in a row that showed a liked one: a like counts from its own 0
        TextView likes = item(dialog.getWindow().getDecorView(), list, 0).findViewById(R.id.tv_comment_support);
        assertEquals("", likes.getText().toString());
        click(likes);
        waitFor(() -> likes.getText().toString().equals("1"));
        // The like is stored on the new comment, now item 0, and not on the comment that row
        // showed before.
        assertEquals(1, commentDetail(((CommentsAdapter) list.getAdapter()).getItem(0).getCommentCode()).getPraiseNum());
    }

    /**
     * Covers the flower popup's counter, by tap and by holding, and sending three flowers for 30
     * of the 60 coupons. It also covers the locale-independent count format, a tip refused for
     * lack of coins that offers recharge for result 5, and the author being refused both gifts.
     */
    @Test
    public void giftsCountHoldSendDeductAndShortBalanceAndAuthor() {
        String uid = loggedIn();
        BookDetailsActivity d = details("bk1002");
        int flowers = Integer.parseInt(text(d, R.id.tv_flower_count));
        // Taps again on every poll until a popup is showing.
        waitFor(() -> {
            click(d.findViewById(R.id.rl_flower));
            return popup() != null && popup().isShowing();
        });
        View p = popup().getContentView();
        // The popup shows the 60-coupon balance.
        assertTrue(text(p, R.id.tv_remaining_sum).endsWith(": 60"));
        View plus = p.findViewById(R.id.iv_plus), minus = p.findViewById(R.id.iv_subtract);
        plus.performClick();
        plus.performClick();
        // The counter starts at 1: two taps give 3 and one minus gives 2.
        assertEquals("3", text(p, R.id.tv_count));
        minus.performClick();
        assertEquals("2", text(p, R.id.tv_count));
        // holding repeats every 100 ms after 500 ms, until released
        touch(plus, MotionEvent.ACTION_DOWN);
        idleFor(800);
        int held = Integer.parseInt(text(p, R.id.tv_count));
        // Held for 800 ms from 2: repeats at about 500, 600, 700 and 800 ms give 6, and at least 5
        // is required.
        assertTrue(held >= 5);
        touch(plus, MotionEvent.ACTION_UP);
        idleFor(100);
        String released = text(p, R.id.tv_count);
        idleFor(500);
        // After the release settles, half a second more changes nothing.
        assertEquals(released, text(p, R.id.tv_count));
        touch(minus, MotionEvent.ACTION_DOWN);
        idleFor(2000);
        // Two seconds of holding minus stops at 1; the count never goes lower.
        assertEquals("1", text(p, R.id.tv_count));
        touch(minus, MotionEvent.ACTION_UP);
        idleFor(100);
        assertEquals("1", text(p, R.id.tv_count));
        plus.performClick();
        // 1 plus two taps gives the 3 flowers sent below.
        plus.performClick();
        // send 3 flowers (10 coupons each): the stand-in deducts, the screens show the new balance
        click(p.findViewById(R.id.tv_flower));
        waitFor(() -> !popup().isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_flower_success), toast());
        // 60 minus 3 flowers at 10 coupons each leaves 30 on the server.
        assertEquals(30, coupons());
        assertEquals(String.valueOf(flowers + 3), text(d, R.id.tv_flower_count));
        // counts from ten thousand print with a point, also where the locale writes a comma
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // 12345 is printed as 1.2 followed by 万 (ten thousand) with a point, even under the
            // German locale.
            assertEquals("1.2万", NumberUtils.formatCount(12345));
        } finally {
            Locale.setDefault(locale);
        }
        click(d.findViewById(R.id.rl_flower));
        // Reopening the popup shows the new balance of 30.
        assertTrue(text(p, R.id.tv_remaining_sum).endsWith(": 30"));
        popup().dismiss();

        // a tip with no coins: refused, and recharge opens for result 5
        waitFor(() -> {
            click(d.findViewById(R.id.rl_reward));
            return popup().isShowing();
        });
        // p is still the content view taken from the flower popup, and the reward popup's balance
        // of 0 is read through that same view.
        assertTrue(text(p, R.id.tv_remaining_sum).endsWith(": 0"));
        click(p.findViewById(R.id.tv_flower));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.coin_not_enough), toast());
        // A refused tip keeps the popup open.
        assertTrue(popup().isShowing());
        click(p.findViewById(R.id.tv_recharge));
        ShadowActivity.IntentForResult recharge = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(RechargeActivity.class.getName(), recharge.intent.getComponent().getClassName());
        // Recharge is started for a result with request code 5, and no coins are taken.
        assertEquals(5, recharge.requestCode);
        assertEquals(0, coins());

        // the author can't reward their own book
        server.setAuthor("bk1002", uid);
        BookDetailsActivity own = details("bk1002");
        PopupWindow before = popup();
        click(own.findViewById(R.id.rl_flower));
        assertEquals("作者本人不能献花哦！", toast());
        click(own.findViewById(R.id.rl_reward));
        assertEquals("作者本人不能打赏哦！", toast());
        // The author's taps show toasts only; the latest popup is still the one from before.
        assertEquals(before, popup());
    }

    /** The latest unread packet opens by itself: closes it and returns its dialog, which opens a tapped packet. */
    private static Dialog closeFirstPacket(RecyclerView list) {
        // The newest unread packet opens its dialog by itself once the list loads.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog open = ShadowDialog.getLatestDialog();
        click(open.findViewById(R.id.iv_close));
        // Three rows: the load-more row plus the book's two packets.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return open;
    }

    /**
     * Grabbing a plain packet (type 1) opens the result screen with the coins won, the packet's
     * taken count and the list of grabbers. A question packet (type 2) asks first and pays only
     * after an answer is chosen.
     */
    @Test
    public void redPacketsGrabAnswerAndShowWhoGotWhat() {
        loggedIn();
        BookDetailsActivity d = details("bk1001");
        // The details screen marks the book as having packets to grab.
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_red_packet_point).getVisibility());
        click(d.findViewById(R.id.rl_red_packet));
        RedPacketActivity packets = startNext(RedPacketActivity.class);
        RecyclerView list = packets.findViewById(R.id.recycler_red_packet);
        Dialog open = closeFirstPacket(list);

        // a plain packet: open grabs it, then the result and who got what
        View root = packets.getWindow().getDecorView();
        click(item(root, list, position(list, 1)).findViewById(R.id.ll_item));
        // A tapped packet reuses the dialog that opened by itself.
        assertTrue(open.isShowing());
        click(open.findViewById(R.id.iv_open));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RedPacketOpenActivity result = startNext(RedPacketOpenActivity.class);
        waitFor(() -> !text(result, R.id.tv_red_packet_count).isEmpty());
        int got = Integer.parseInt(text(result, R.id.tv_coin));
        assertTrue(got > 0);
        // The coins shown as won are the user's whole balance, so the balance before the grab was
        // 0.
        assertEquals(got, coins());
        String taken = text(result, R.id.tv_red_packet_count);
        // The plain packet has 10 shares worth 100 coins in all; the text gives how many shares
        // and coins are taken so far.
        assertTrue(taken, taken.matches("已领取\\d+/10个，共\\d+/100书币"));
        ListView who = result.findViewById(R.id.listView);
        // The grabbers list has one entry per share taken.
        waitFor(() -> taken.startsWith("已领取" + who.getAdapter().getCount() + "/"));

        // a question packet: the question comes from the stand-in, the right answer grabs it
        click(item(root, list, position(list, 2)).findViewById(R.id.ll_item));
        click(open.findViewById(R.id.iv_open));
        waitFor(() -> ShadowDialog.getLatestDialog() != open && ShadowDialog.getLatestDialog().isShowing());
        Dialog qa = ShadowDialog.getLatestDialog();
        assertEquals("问题: 书店里的橘猫叫什么名字？", text(qa.getWindow().getDecorView(), R.id.tv_question));
        click(qa.findViewById(R.id.tv_confirm));
        // Confirming with nothing chosen is refused with a toast.
        assertEquals("请选择答案", toast());
        RecyclerView answers = qa.findViewById(R.id.recyclerView);
        // Answer 1 is the right one for this question.
        click(item(qa.getWindow().getDecorView(), answers, 1));
        click(qa.findViewById(R.id.tv_confirm));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RedPacketOpenActivity answered = startNext(RedPacketOpenActivity.class);
        waitFor(() -> !text(answered, R.id.tv_red_packet_count).isEmpty());
        // The question packet has 5 shares worth 60 coins.
        assertTrue(text(answered, R.id.tv_red_packet_count).matches("已领取\\d+/5个，共\\d+/60书币"));
        // The balance now holds both grabs.
        assertEquals(got + Integer.parseInt(text(answered, R.id.tv_coin)), coins());
        assertFalse(qa.isShowing());
    }

    /**
     * A packet grabbed through the service before the tap shows the already-grabbed toast. A wrong
     * answer to the question packet closes the dialog, shows its toast and marks the packet
     * answered.
     */
    @Test
    public void redPacketAnswersWrongAnswerAndAlreadyGrabbedShowTheirMessages() {
        loggedIn();
        BookDetailsActivity d = details("bk1001");
        click(d.findViewById(R.id.rl_red_packet));
        RedPacketActivity packets = startNext(RedPacketActivity.class);
        RecyclerView list = packets.findViewById(R.id.recycler_red_packet);
        Dialog open = closeFirstPacket(list);
        View root = packets.getWindow().getDecorView();

        // grabbed meanwhile elsewhere (1020)
        Map<String, String> grab = new HashMap<>();
        grab.put("envelopeId", data(list, 1).envelopeId);
        // Grabs the plain packet directly through the service, so the screen still lists it as
        // open.
        RetrofitHelper.getRedPacketService().grabRedPacket(grab).blockingGet();
        click(item(root, list, position(list, 1)).findViewById(R.id.ll_item));
        click(open.findViewById(R.id.iv_open));
        waitFor(() -> "你已经抢过这个红包了".equals(toast()));

        // a wrong answer (1019): the packet flies away, one try only
        click(item(root, list, position(list, 2)).findViewById(R.id.ll_item));
        click(open.findViewById(R.id.iv_open));
        waitFor(() -> ShadowDialog.getLatestDialog() != open && ShadowDialog.getLatestDialog().isShowing());
        Dialog qa = ShadowDialog.getLatestDialog();
        // Answer 0 is the wrong one.
        click(item(qa.getWindow().getDecorView(), qa.findViewById(R.id.recyclerView), 0));
        click(qa.findViewById(R.id.tv_confirm));
        waitFor(() -> "回答错误，红包飞走了".equals(toast()));
        assertFalse(qa.isShowing());
        // The list's data is updated, so the packet can't be tried again.
        waitFor(() -> data(list, 2).answered);
    }

    /**
     * The author of bk1004 sees the send panel. A packet of 20 coins in 2 shares is refused for
     * lack of coins, then a one-share packet holding every coin grabbed from bk1001 is sent,
     * leaving a balance of 0.
     */
    @Test
    public void authorSendsRedPacketWithTheCoinsTheyHave() {
        String uid = loggedIn();
        server.setAuthor("bk1004", uid);
        BookDetailsActivity d = details("bk1004");
        click(d.findViewById(R.id.rl_red_packet));
        RedPacketActivity packets = startNext(RedPacketActivity.class);
        assertEquals(View.VISIBLE, packets.findViewById(R.id.ll_send).getVisibility());
        ((EditText) packets.findViewById(R.id.et_amount)).setText("20");
        ((EditText) packets.findViewById(R.id.et_count)).setText("2");
        click(packets.findViewById(R.id.tv_send));
        // Polled because the refusal comes back from the send request.
        waitFor(() -> "书币不足".equals(toast()));

        // coins from another book's packet, then a packet of all of them
        Map<String, String> grab = new HashMap<>();
        grab.put("bookId", "bk1001");
        RedPacketEntity bk1001 = RetrofitHelper.getRedPacketService().listRedPackets(grab).blockingGet();
        // The same map is reused: cleared of bookId, then given the envelopeId of the last type-1
        // packet in bk1001's list.
        grab.clear();
        for (RedPacketEntity.DataBean.DataChildBean e : bk1001.data.envelopeList) {
            if (e.envelopeType == 1) {
                grab.put("envelopeId", e.envelopeId);
            }
        }
        RetrofitHelper.getRedPacketService().grabRedPacket(grab).blockingGet();
        int coins = coins();
        ((EditText) packets.findViewById(R.id.et_amount)).setText(String.valueOf(coins));
        ((EditText) packets.findViewById(R.id.et_count)).setText("1");
        click(packets.findViewById(R.id.tv_send));
        waitFor(() -> "红包已发出".equals(toast()));
        RecyclerView list = packets.findViewById(R.id.recycler_red_packet);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Rows are the load-more row plus the new packet, whose amount is the whole balance.
        assertEquals(coins, data(list, 1).envelopeAmount);
        assertEquals(0, coins());
    }

    @Test
    public void shareFromDetailsAndReaderAnswersAsTheStandInSays() {
        loggedIn();
        try {
            BookDetailsActivity d = details("bk1001");
            // setTestResult fixes what the share reports; true gives the success toast.
            ShareAction.setTestResult(true);
            click(d.findViewById(R.id.iv_share));
            waitFor(() -> "分享成功".equals(toast()));

            click(d.findViewById(R.id.tv_read));
            ReadActivity read = startNext(ReadActivity.class);
            ShareAction.setTestResult(false);
            click(read.findViewById(R.id.tv_share));
            waitFor(() -> "分享取消".equals(toast()));
        } finally {
            // Reset in finally so a failure above can't leave a share result set for later tests.
            ShareAction.setTestResult(false);
        }
    }

    private static RedPacketEntity.DataBean.DataChildBean data(RecyclerView list, int type) {
        // Subtracts 1 from the adapter position to index the adapter's data, since data has no
        // load-more row.
        return ((com.elneza.reader.lemengreader.adapter.RedPacketAdapter) list.getAdapter()).getData().get(position(list, type) - 1);
    }

    /** The adapter position of the book's packet of this type (row 0 is the load-more row). */
    private static int position(RecyclerView list, int type) {
        List<RedPacketEntity.DataBean.DataChildBean> data = ((com.elneza.reader.lemengreader.adapter.RedPacketAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).envelopeType == type) {
                // Adapter position is data index plus 1, so the first packet gives position 1.
                return i + 1;
            }
        }
        // A missing type fails the test and names the type.
        throw new AssertionError("no packet of type " + type);
    }
}
