/*
 * Robolectric tests of the main screen's store tabs (the choice home, the library, daily updates
 * and the shelf) against the local API server, together with the helpers that StoreListsTest
 * imports. Those helpers pump the main looper before they act, so a tap, a row lookup or a check
 * on started activities sees the earlier work finished. Rows are reached by laying out and
 * scrolling their list. The shelf is read back from the server through the app's own Retrofit
 * service. Tests set up server state with blocking service calls before they build MainActivity,
 * then drive the UI and wait for the asynchronous answers.
 */
package com.elneza.reader.lemengreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.BookSearchActivity;
import com.elneza.reader.lemengreader.activity.HotSaleListActivity;
import com.elneza.reader.lemengreader.activity.ReadActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.SexTypeActivity;
import com.elneza.reader.lemengreader.adapter.BookTypeAdapter;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.dialog.StartAdDialog;
import com.elneza.reader.lemengreader.fragment.BookShopFragment;
import com.elneza.reader.lemengreader.fragment.BookUpdateFragment;
import com.elneza.reader.lemengreader.fragment.BookshelfFragment;
import com.elneza.reader.lemengreader.fragment.HandPickFragment;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.NumberUtils;
import com.elneza.reader.lemengreader.utils.ToolUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTest {
    /** Lets ButterKnife's click debounce (reset by a posted runnable) settle before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position, after a layout pass. */
    static View row(RecyclerView rv, int position) {
        // The first layout gives the list its size, and the second binds the row it was scrolled
        // to. A position with no holder afterwards, such as one past the end, makes the lookup
        // return null and the call fail.
        layout(rv);
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks as a user would, after the previous tap has been handled. */
    static void click(View v) {
        // Idling first runs anything posted by the previous tap, such as the debounce reset, so
        // this click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static int count(RecyclerView rv) {
        // A list without an adapter counts as empty, so waitFor conditions can be polled before
        // any data arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The activity the app asked for last, without starting it. */
    static Intent next(Class<?> expected) {
        // Idles first so that a start posted by a click has happened. The intent is removed when
        // it is read, so two calls never see the same one. If nothing was started, the assertion
        // fails comparing the expected name with null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    static MainActivity main() {
        // The login happens before MainActivity's setup runs, so the screen is built with the
        // session already in place.
        loggedIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<String> shelf() {
        List<String> ids = new ArrayList<>();
        // Page 1 with room for 100 books is taken as the whole shelf. blockingGet waits for the
        // answer on the calling thread.
        for (BookItemBean b : RetrofitHelper.getBookService().getShelfList(1, 100).blockingGet().getData().getBookList()) {
            ids.add(b.getBookId());
        }
        return ids;
    }

    /** The view of the main screen's tab fragment of the given class (made when its tab is shown). */
    static View tab(MainActivity main, Class<?> type) {
        // Returns the view of the first matching fragment, which is null if that fragment has no
        // view yet. If no fragment matches, an AssertionError naming the class is thrown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Opens the 精选 tab and returns the home list of its first (choice) page. */
    static RecyclerView home(MainActivity main) {
        click(main.findViewById(R.id.main_tab_handpick));
        ViewPager vp = tab(main, HandPickFragment.class).findViewById(R.id.viewPager);
        // The pager gets its adapter only once its pages are known. vp.findViewById then returns
        // the first home_recyclerView found among the pager's children.
        waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getCount() > 0);
        RecyclerView rv = vp.findViewById(R.id.home_recyclerView);
        waitFor(() -> count(rv) > 0);
        return rv;
    }

    @Test
    public void featuredHomeShowsSectionsLoadsMoreAndOpensTargets() {
        loggedIn();
        // A gift is sent before the screen is built, so the gift-message row has an entry pointing
        // to bk1001, and its first row must open that book.
        Map<String, String> gift = new HashMap<>();
        gift.put("giftId", "f1");
        gift.put("bookId", "bk1001");
        gift.put("giftNum", "1");
        RetrofitHelper.getRedPacketService().sendGift(gift).blockingGet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = home(main);
        View hp = tab(main, HandPickFragment.class);
        assertEquals(3, ((ViewPager) hp.findViewById(R.id.viewPager)).getAdapter().getCount());
        // banner, icons, gift messages, 主编力荐, 兴趣选书, personal card, 新书速递, 限时免费, 分类精选
        assertEquals(9, count(rv));
        TextView search = hp.findViewById(R.id.tv_search);
        waitFor(() -> search.getHint() != null && search.getHint().length() > 0);
        assertEquals("", search.getText().toString());
        TextView bell = hp.findViewById(R.id.iv_message_right);
        // The expected unread number is read straight from the server, and the bell must be
        // visible only when that number is above zero.
        int unread = RetrofitHelper.getMessageService().getMessageCount().blockingGet().getData().getMessNum();
        waitFor(() -> bell.getText().toString().equals(String.valueOf(unread)));
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, bell.getVisibility());

        RecyclerView icons = row(rv, 1).findViewById(R.id.rv_homepage_icon);
        click(row(icons, 4));
        next(HotSaleListActivity.class);
        RecyclerView gifts = row(rv, 2).findViewById(R.id.auto_poll_recycler);
        click(row(gifts, 0));
        assertEquals("bk1001", next(BookDetailsActivity.class).getStringExtra("book_id"));
        RecyclerView theme = row(rv, 3).findViewById(R.id.recycler_book_theme);
        click(row(theme, 0));
        assertEquals("bk1002", next(BookDetailsActivity.class).getStringExtra("book_id"));
        RecyclerView interest = row(rv, 4).findViewById(R.id.recycler_book_theme);
        // The interest row's count must be digits followed by a fixed suffix.
        assertTrue(((TextView) row(interest, 0).findViewById(R.id.tv_num)).getText().toString().matches("\\d+人气"));
        click(row(rv, 5).findViewById(R.id.item_personal_book_theme));
        next(SexTypeActivity.class);

        // The list's parent is the SmartRefreshLayout that runs load-more and refresh.
        SmartRefreshLayout refresh = (SmartRefreshLayout) rv.getParent();
        layout(rv);
        // A very large scroll reaches the bottom and starts load-more, which must add a tenth row
        // holding a list of books.
        rv.scrollBy(0, 100000);
        waitFor(() -> count(rv) == 10);
        RecyclerView more = row(rv, 9).findViewById(R.id.recyclerview);
        List<BookItemBean> page = ((BookTypeAdapter) more.getAdapter()).getItems();
        // The id sent to the details screen must be the fourth book in the adapter's own items.
        click(row(more, 3));
        assertEquals(page.get(3).getBookId(), next(BookDetailsActivity.class).getStringExtra("book_id"));
        // the stand-in's four books fill less than a page of 20: load-more is turned on again, as a full page leaves it
        refresh.setEnableLoadMore(true);
        // Scrolling back to the top first lets the next large scroll reach the bottom again and
        // start load-more a second time.
        row(rv, 0);
        rv.scrollBy(0, 100000);
        waitFor(() -> "小主,已经到底了哦".equals(ShadowToast.getTextOfLatestToast()));
        // After the end-of-list toast, the list's translation must be back at 0, meaning the
        // footer has closed.
        assertEquals(0, rv.getTranslationY(), 0);
        click(row(row(rv, 9).findViewById(R.id.recyclerview), 0));
        assertEquals(page.get(0).getBookId(), next(BookDetailsActivity.class).getStringExtra("book_id"));
        // A refresh must drop the row that load-more added, bringing the count back to nine.
        refresh.autoRefresh();
        waitFor(() -> count(rv) == 9);
    }

    /** Runs the calls the app has queued for its io threads, and their answers, until none are left. */
    private static void answer(List<Runnable> calls) {
        // Queued calls run first-in first-out. The main looper is then idled so their answers run,
        // and the loop repeats because those answers may queue more calls. It returns only after a
        // looper pass leaves the queue empty.
        do {
            while (!calls.isEmpty()) {
                calls.remove(0).run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!calls.isEmpty());
    }

    @Test
    public void featuredRetryAfterAFailedLoadGivesTheHotWordsOnce() throws Exception {
        // the calls wait in a queue, so the stand-in can stop after the hot words and gift messages are answered
        List<Runnable> calls = new ArrayList<>();
        // Every task sent to Schedulers.io() is only added to calls, so no io work runs until the
        // test runs it. reset() in finally puts the default schedulers back for later tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(calls::add));
        try {
            MainActivity main = main();
            click(main.findViewById(R.id.main_tab_handpick));
            View hp = tab(main, HandPickFragment.class);
            // The first batch is copied out and run while the server is up. Whatever it queues
            // stays in calls and only runs after the server stops, so those requests fail and the
            // page shows its failed state.
            List<Runnable> first = new ArrayList<>(calls);
            calls.clear();
            first.forEach(Runnable::run);
            // The port is kept so the new server listens at the URL the app already uses.
            int port = URI.create(server.url()).getPort();
            server.stop();
            answer(calls);
            assertEquals(View.VISIBLE, hp.findViewById(R.id.lin_layout_failed).getVisibility());
            // the stand-in comes back on the same port, with a new guest
            server = ApiServer.start(port);
            loggedIn();
            click(hp.findViewById(R.id.tv_reload));
            answer(calls);
            assertEquals(View.GONE, hp.findViewById(R.id.lin_layout_failed).getVisibility());
            click(hp.findViewById(R.id.tv_search));
            // The hot words fetched directly are joined with ";" and must equal the extra the
            // search screen received, so the list appears once, not doubled by the retry.
            List<String> words = RetrofitHelper.getBookService().getHotWords().blockingGet().getData().getWordList();
            assertEquals(String.join(";", words), next(BookSearchActivity.class).getStringExtra("search_hotwords"));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void chapterRangesAndCountUnitsStartAtTheirBounds() {
        // buildRangeLabels(total, size) splits chapters into blocks of size starting at 1, and a
        // remainder makes a last block of its own: 201 with 100 gives "201 - 201". formatCount
        // keeps 9999 as plain digits and switches to one decimal place with a unit at 10000 and at
        // 100000000.
        assertEquals(List.of("1 - 100"), ToolUtils.buildRangeLabels(100, 100));
        assertEquals(List.of("1 - 100", "101 - 200"), ToolUtils.buildRangeLabels(200, 100));
        assertEquals(List.of("1 - 100", "101 - 200", "201 - 201"), ToolUtils.buildRangeLabels(201, 100));
        assertEquals("9999", NumberUtils.formatCount(9999));
        assertEquals("1.0万", NumberUtils.formatCount(10000));
        assertEquals("1.0亿", NumberUtils.formatCount(100000000));
    }

    @Test
    public void libraryListsBooksOfTheChosenCategory() {
        MainActivity main = main();
        click(main.findViewById(R.id.main_tab_book_shop));
        View shop = tab(main, BookShopFragment.class);
        RecyclerView types = shop.findViewById(R.id.rv_book_classify);
        RecyclerView books = shop.findViewById(R.id.recycler_book_shop);
        // There are four categories and one book in the first. Choosing the second category
        // replaces the first row with another title, whose details open bk1002.
        waitFor(() -> count(types) == 4 && count(books) == 1);
        assertEquals("雨巷书店", ((TextView) row(books, 0).findViewById(R.id.tv_title)).getText().toString());
        click(row(types, 1));
        waitFor(() -> "青岚剑录".equals(((TextView) row(books, 0).findViewById(R.id.tv_title)).getText().toString()));
        click(row(books, 0));
        assertEquals("bk1002", next(BookDetailsActivity.class).getStringExtra("book_id"));
    }

    @Test
    public void updatesListTodaysBooksAndToggleTheShelf() {
        MainActivity main = main();
        click(main.findViewById(R.id.main_tab_book_update));
        ViewPager dates = tab(main, BookUpdateFragment.class).findViewById(R.id.update_view_pager);
        // The update pager has seven date pages, and page 6 is expected to hold exactly one book.
        waitFor(() -> dates.getAdapter() != null && dates.getAdapter().getCount() == 7);
        dates.setCurrentItem(6);
        idleFor(100);
        RecyclerView list = ((Fragment) dates.getAdapter().instantiateItem(dates, 6)).getView().findViewById(R.id.recycler_updateView);
        waitFor(() -> count(list) == 1);
        View add = row(list, 0).findViewById(R.id.img_add_to_shelf);
        // The same add view toggles: the first tap puts bk1002 on the shelf and the second takes
        // it off.
        click(add);
        waitFor(() -> shelf().contains("bk1002"));
        click(add);
        waitFor(() -> !shelf().contains("bk1002"));
    }

    @Test
    public void readingPreferenceIsSavedAndReloadsTheChoiceTab() {
        MainActivity main = main();
        RecyclerView rv = home(main);
        layout(rv);
        int personal = 0;
        // Finds the personal card row. The interest section is the row just before it.
        while (row(rv, personal).findViewById(R.id.item_personal_book_theme) == null) {
            personal++;
        }
        int interest = personal - 1;
        // The interest section must show three books before the preference is saved and two after.
        assertEquals(3, count(row(rv, interest).findViewById(R.id.recycler_book_theme)));
        click(row(rv, personal).findViewById(R.id.item_personal_book_theme));
        SexTypeActivity prefer = startNext(SexTypeActivity.class);
        RecyclerView types = prefer.findViewById(R.id.recyclerview_choice_type);
        // Five reading types are offered. Tapping rows 1 and 2 chooses two of them, and the start
        // button then saves the choice and finishes the screen.
        waitFor(() -> count(types) == 5);
        click(row(types, 1));
        click(row(types, 2));
        click(prefer.findViewById(R.id.tv_start_main));
        waitFor(prefer::isFinishing);
        waitFor(() -> count(row(rv, interest).findViewById(R.id.recycler_book_theme)) == 2);
    }

    @Test
    public void bookshelfShowsOpensManagesAndSigns() {
        loggedIn();
        // Two books are put on the shelf on the server before the screen is built. The shelf then
        // shows three rows, and one recommendation list shows two.
        RetrofitHelper.getBookService().addToShelf("bk1001").blockingGet();
        RetrofitHelper.getBookService().addToShelf("bk1002").blockingGet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shelfView = tab(main, BookshelfFragment.class);
        RecyclerView books = shelfView.findViewById(R.id.recyclerview_bookshelf);
        RecyclerView recom = shelfView.findViewById(R.id.recyclerview_original);
        waitFor(() -> count(books) == 3 && count(recom) == 2);

        // Row 0 opens the reader. Row 2, which comes after the two books, must switch the main
        // pager to page 1 instead.
        click(row(books, 0));
        next(ReadActivity.class);
        click(row(books, 2));
        assertEquals(1, main.mViewPager.getCurrentItem());
        click(main.findViewById(R.id.main_tab_bookshelf));

        Toolbar toolbar = shelfView.findViewById(R.id.toolbar_shelf);
        MenuBuilder menu = (MenuBuilder) toolbar.getMenu();
        // Menu item 1 enters edit mode, which shows tv_delete. In edit mode a second action
        // selects every book, which the delete button then removes.
        menu.performItemAction(menu.getItem(1), 0);
        assertEquals(View.VISIBLE, shelfView.findViewById(R.id.tv_delete).getVisibility());
        menu.performItemAction(menu.getItem(1), 0);
        click(shelfView.findViewById(R.id.tv_delete));
        waitFor(() -> shelf().isEmpty());
        assertEquals(1, count(books));
    }

    @Test
    public void selectAllAfterOneTappedBookDeletesEachBookOnce() {
        loggedIn();
        for (String id : new String[]{"bk1001", "bk1002", "bk1003", "bk1004"}) {
            RetrofitHelper.getBookService().addToShelf(id).blockingGet();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shelfView = tab(main, BookshelfFragment.class);
        RecyclerView books = shelfView.findViewById(R.id.recyclerview_bookshelf);
        // Four shelf books plus the add tile make five rows.
        waitFor(() -> count(books) == 5);

        MenuBuilder menu = (MenuBuilder) ((Toolbar) shelfView.findViewById(R.id.toolbar_shelf)).getMenu();
        menu.performItemAction(menu.getItem(1), 0);
        // In edit mode, tapping row 0 selects only that book.
        click(row(books, 0));
        // one of four books is chosen: the second tap on the menu chooses all of them
        menu.performItemAction(menu.getItem(1), 0);
        click(shelfView.findViewById(R.id.tv_delete));
        waitFor(() -> shelf().isEmpty());
        // the add-book tile stays
        assertEquals(1, count(books));
    }

    @Test
    public void dailyPopupShowsOnceADayAndOpensItsTarget() {
        MainActivity main = main();
        // The daily popup must appear after setup. Tapping its image must start the recharge
        // screen and close the popup.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StartAdDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.iv_ad));
        next(RechargeActivity.class);
        assertFalse(popup.isShowing());

        // Clearing the latest-dialog record means the check below sees only dialogs from the
        // second MainActivity.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView minutes = again.findViewById(R.id.tv_time);
        // Waiting for tv_time to get its minutes suffix gives the second screen time to load
        // before the check that no popup came.
        waitFor(() -> minutes.getText().toString().endsWith("分钟"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof StartAdDialog);
    }
}
