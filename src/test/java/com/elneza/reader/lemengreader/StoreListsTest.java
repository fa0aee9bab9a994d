/*
 * Robolectric tests of the store's list screens, run against the local API server. They cover
 * where the home icon row leads, how adapters rebind recycled rows, the search screen, and book
 * details. The tests build on StoreTest's static helpers for reaching rows, tapping and checking
 * started activities, and on AppTest's waiting helpers. Each test starts from a main screen built
 * after a login. Row state is checked by binding one view holder to several books in turn. Those
 * books are Gson copies of books from the server with some fields changed, so a row bound to a
 * full book and then to a bare one must drop what the full book showed.
 */
package com.elneza.reader.lemengreader;

import static com.elneza.reader.lemengreader.StoreTest.click;
import static com.elneza.reader.lemengreader.StoreTest.count;
import static com.elneza.reader.lemengreader.StoreTest.home;
import static com.elneza.reader.lemengreader.StoreTest.next;
import static com.elneza.reader.lemengreader.StoreTest.row;
import static com.elneza.reader.lemengreader.StoreTest.shelf;
import static com.elneza.reader.lemengreader.StoreTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.activity.BookCategoryActivity;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.BookSearchActivity;
import com.elneza.reader.lemengreader.activity.BookTypesActivity;
import com.elneza.reader.lemengreader.activity.HomeFreeModleActivity;
import com.elneza.reader.lemengreader.activity.HotBookActivity;
import com.elneza.reader.lemengreader.activity.HotSaleListActivity;
import com.elneza.reader.lemengreader.activity.ReadActivity;
import com.elneza.reader.lemengreader.adapter.BookFreeAdapter;
import com.elneza.reader.lemengreader.adapter.BookTypeAdapter;
import com.elneza.reader.lemengreader.adapter.HotSaleBookTypeAdapter;
import com.elneza.reader.lemengreader.adapter.SearchAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.BookFreeEntity;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.dialog.WholeBuyDialog;
import com.elneza.reader.lemengreader.fragment.BookShopFragment;
import com.elneza.reader.lemengreader.fragment.HandPickFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class StoreListsTest extends AppTest {
    /**
     * Drains the main looper after each test so that runnables a test left posted run before the
     * next test starts.
     */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView homeIcons(MainActivity main) {
        RecyclerView rv = home(main);
        int i = 0;
        // Scans home rows from the top until one contains the icon grid. row() lays out and
        // scrolls the list, so rows off screen are found too. If no row has the grid, the scan
        // ends in an exception from row() once it passes the last position.
        while (row(rv, i).findViewById(R.id.rv_homepage_icon) == null) {
            i++;
        }
        return row(rv, i).findViewById(R.id.rv_homepage_icon);
    }

    /**
     * Throws if the row has no view with that id, or if the view is not a TextView.
     */
    private static String title(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    @Test
    public void homeIconsOpenCategoryTagHotRankingAndFreeLists() {
        // The main activity stays alive while the other screens are started over it, so the same
        // icons list can be tapped again after each one.
        MainActivity main = StoreTest.main();
        RecyclerView icons = homeIcons(main);

        // Icon 0 opens the category list and icon 2 opens the tag list. Both open in
        // BookTypesActivity, which is expected to show one row and two rows respectively.
        click(row(icons, 0));
        RecyclerView cate = startNext(BookTypesActivity.class).findViewById(R.id.recyclerview_type);
        waitFor(() -> count(cate) == 1);
        assertEquals("雨巷书店", title(cate, 0, R.id.tv_title));
        click(row(icons, 2));
        RecyclerView tag = startNext(BookTypesActivity.class).findViewById(R.id.recyclerview_type);
        waitFor(() -> count(tag) == 2);
        click(row(icons, 1));
        RecyclerView hot = startNext(HotBookActivity.class).findViewById(R.id.hot_recyclerView);
        waitFor(() -> count(hot) > 0);

        // Icon 4 opens the ranking. The first row's tv_num text is saved before a second classify
        // tab is chosen, and the wait passes only once that text has changed.
        click(row(icons, 4));
        HotSaleListActivity rank = startNext(HotSaleListActivity.class);
        RecyclerView ranked = rank.findViewById(R.id.rv_list);
        waitFor(() -> count(ranked) == 4);
        String sales = title(ranked, 0, R.id.tv_num);
        click(row(rank.findViewById(R.id.rv_list_classify), 1));
        waitFor(() -> !sales.equals(title(ranked, 0, R.id.tv_num)));
        click(row(ranked, 0));
        next(BookDetailsActivity.class);

        click(row(icons, 3));
        HomeFreeModleActivity free = startNext(HomeFreeModleActivity.class);
        RecyclerView limited = free.findViewById(R.id.rv_time_limit_free);
        RecyclerView discount = free.findViewById(R.id.rv_discount);
        RecyclerView all = free.findViewById(R.id.rv_free);
        waitFor(() -> count(limited) == 1 && count(discount) == 2 && count(all) == 1);
        // Two readings taken one idled second apart must differ, which shows the countdown's
        // seconds field follows the clock.
        TextView seconds = free.findViewById(R.id.tv_time_s);
        idleFor(1000);
        String s1 = seconds.getText().toString();
        idleFor(1000);
        assertNotEquals(s1, seconds.getText().toString());
        // A time-limited free book hides its discount button. Tapping a discount book's button
        // must open the whole-book purchase dialog.
        assertEquals(View.GONE, row(limited, 0).findViewById(R.id.tv_book_free_item_discount).getVisibility());
        click(row(discount, 0).findViewById(R.id.tv_book_free_item_discount));
        assertTrue(ShadowDialog.getLatestDialog() instanceof WholeBuyDialog);
        // 钟楼谜案: 90 coins at 85%, the price eshop/book/buy charges
        assertEquals("76", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_now_price)).getText().toString());

        // a refresh while the server is out of reach fails, and its spinner stops
        String api = System.getProperty("novel.api.url");
        // The saved URL is restored in finally, so a failed wait cannot leave later tests pointed
        // at the unreachable address.
        System.setProperty("novel.api.url", "http://127.0.0.1:1/");
        try {
            ((SmartRefreshLayout) free.findViewById(R.id.refresh_home_free_detail)).autoRefresh();
            View scroll = free.findViewById(R.id.home_free_scroll);
            // A translation back at 0 on the scroll content is taken as the sign that the refresh
            // header has closed after the failed request.
            waitFor(() -> scroll.getTranslationY() == 0f);
        } finally {
            System.setProperty("novel.api.url", api);
        }
    }

    /** Binds one row of the list's own adapter to each book in turn, as a recycled row is bound, and returns it. */
    @SuppressWarnings("unchecked")
    private static <T> View rebind(RecyclerView rv, T... books) {
        // Whether refreshItems replaces the list or appends to it, the books end up as its last
        // books.length items, and first relies on that. For example, 6 items after adding 2 books
        // gives first = 4, so positions 4 and 5 are bound.
        BaseListAdapter<T> adapter = (BaseListAdapter<T>) rv.getAdapter();
        adapter.refreshItems(Arrays.asList(books));
        int first = adapter.getItemCount() - books.length;
        // One holder of the first book's view type is bound to each position in turn. Each binding
        // therefore starts from the state the previous one left, as a recycled row would. All the
        // books must share that view type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(first));
        for (int i = 0; i < books.length; i++) {
            adapter.bindViewHolder(holder, first + i);
        }
        // The returned view shows the last book's binding.
        return holder.itemView;
    }

    /** The book list of the home section with the given title. */
    private static RecyclerView theme(RecyclerView home, String title) {
        // The loop has no bound. Rows without a theme title are skipped, and a title that is never
        // found ends in an exception from row().
        for (int i = 0; ; i++) {
            TextView name = row(home, i).findViewById(R.id.tv_book_theme_title);
            if (name != null && title.equals(name.getText().toString())) {
                return row(home, i).findViewById(R.id.recycler_book_theme);
            }
        }
    }

    /** A copy of a book the stand-in sent with the given fields changed, where its data set has no such book. */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T book, Object... fields) {
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(book).getAsJsonObject();
        // fields must alternate name and value. Each pair overwrites or adds one member of the
        // JSON before the object is rebuilt. For example, copy(book, "tag", "", "count", 0) gives
        // a copy with an empty tag and a count of 0. An odd number of arguments runs past the end
        // of the array.
        for (int i = 0; i < fields.length; i += 2) {
            json.add((String) fields[i], gson.toJsonTree(fields[i + 1]));
        }
        // Only what Gson serialises by default takes part in the round trip, and the copy is
        // rebuilt as the same class as the original.
        return (T) gson.fromJson(json, book.getClass());
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnBook() {
        // the stand-in's books all have tags, a count, an author and chapters, and none is bought: copies lack them
        MainActivity main = StoreTest.main();
        RecyclerView icons = homeIcons(main);
        RecyclerView home = home(main);
        RecyclerView interest = theme(home, "兴趣选书");
        // bare is the first interest book with an empty tag and a count of 0. Binding it after the
        // original checks that the labels and the count view are hidden again.
        BookItemBean book = ((BookTypeAdapter) interest.getAdapter()).getItem(0), bare = copy(book, "tag", "", "count", 0);
        View tagged = rebind(interest, book, bare);
        assertNotEquals(View.VISIBLE, tagged.findViewById(R.id.recycler_labels).getVisibility());
        assertNotEquals(View.VISIBLE, tagged.findViewById(R.id.tv_num).getVisibility());

        // The category section's row is bound three times: noAuthor (empty author, searchLine 1),
        // then the full book, then noOrder (empty order). The checks describe the row after
        // noOrder. It keeps its author, so tv_author must show, and neither the update tag nor the
        // line may stay visible from the earlier books.
        BookItemBean noAuthor = copy(book, "author", "", "searchLine", 1), noOrder = copy(book, "order", "");
        View typed = rebind(theme(home, "分类精选"), noAuthor, book, noOrder);
        assertEquals(View.VISIBLE, typed.findViewById(R.id.tv_author).getVisibility());
        assertNotEquals(View.VISIBLE, typed.findViewById(R.id.tv_update_tag).getVisibility());
        assertNotEquals(View.VISIBLE, typed.findViewById(R.id.line).getVisibility());

        click(row(icons, 4));
        RecyclerView ranked = startNext(HotSaleListActivity.class).findViewById(R.id.rv_list);
        waitFor(() -> count(ranked) == 4);
        // bare, though made from an interest-list book, is bound to a ranking row after the first
        // ranked book, so its count of 0 must hide tv_num there too.
        View counted = rebind(ranked, ((HotSaleBookTypeAdapter) ranked.getAdapter()).getItem(0), bare);
        assertNotEquals(View.VISIBLE, counted.findViewById(R.id.tv_num).getVisibility());

        click(row(icons, 3));
        RecyclerView discount = startNext(HomeFreeModleActivity.class).findViewById(R.id.rv_discount);
        waitFor(() -> count(discount) == 2);
        // bought is the first discount offer with buy set to true. Once it is bound after the
        // offer, tapping its discount button must not open the purchase dialog.
        BookFreeEntity.DataBean.FreeListBean.BookListBean offer = ((BookFreeAdapter) discount.getAdapter()).getItem(0), bought = copy(offer, "buy", true);
        click(rebind(discount, offer, bought).findViewById(R.id.tv_book_free_item_discount));
        assertFalse(ShadowDialog.getLatestDialog() instanceof WholeBuyDialog);

        click(tab(main, HandPickFragment.class).findViewById(R.id.tv_search));
        BookSearchActivity search = startNext(BookSearchActivity.class);
        EditText box = search.findViewById(R.id.sv_search_content);
        RecyclerView results = search.findViewById(R.id.recyclerview_search);
        // The search is sent through the keyboard's search action instead of the button. The first
        // result, rebound to bare, must hide its labels.
        box.setText("灯");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(results) > 0);
        View found = rebind(results, ((SearchAdapter) results.getAdapter()).getItem(0), bare);
        assertNotEquals(View.VISIBLE, found.findViewById(R.id.recycler_labels).getVisibility());
    }

    @Test
    public void searchShowsHotWordsHeaderHistoryAndEmptyState() {
        MainActivity main = StoreTest.main();
        home(main);
        TextView bar = tab(main, HandPickFragment.class).findViewById(R.id.tv_search);
        // The hint arrives asynchronously. Once it is non-empty it is saved, to be compared later
        // with what the search button puts into an empty box.
        waitFor(() -> bar.getHint() != null && bar.getHint().length() > 0);
        String hint = bar.getHint().toString();
        click(bar);
        BookSearchActivity search = startNext(BookSearchActivity.class);
        // When the screen opens, the hot-word labels are filled and the history list is empty.
        assertTrue(count(search.findViewById(R.id.recycler_labels)) > 0);
        assertEquals(0, ((ListView) search.findViewById(R.id.listview)).getAdapter().getCount());
        EditText box = search.findViewById(R.id.sv_search_content);
        RecyclerView results = search.findViewById(R.id.recyclerview_search);

        box.setText("雨巷书店");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first result must be the row with a start-reading button before its shelf and
        // reading buttons are used.
        waitFor(() -> count(results) > 0 && row(results, 0).findViewById(R.id.tv_start_read) != null);
        click(row(results, 0).findViewById(R.id.tv_into_shelf));
        waitFor(() -> shelf().contains("bk1001"));
        // Makes the first row bind again, so the label checked below comes from a fresh binding
        // made after the shelf changed.
        results.getAdapter().notifyItemChanged(0);
        View header = row(results, 0);
        assertEquals("已在书架", ((TextView) header.findViewById(R.id.tv_into_shelf)).getText().toString());
        // Both links only ask for activities. next() checks and removes each intent without
        // starting it, and the search screen stays current.
        click(header.findViewById(R.id.tv_read_list));
        next(BookCategoryActivity.class);
        click(header.findViewById(R.id.tv_start_read));
        next(ReadActivity.class);

        // With the box empty, tapping the search icon searches for the hint, so the box must then
        // hold the hint's text.
        box.setText("");
        boolean[] answered = {false};
        // onChanged runs on a full notifyDataSetChanged. The flag lets the wait below tell that an
        // answer came after this tap.
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        click(search.findViewById(R.id.iv_search));
        assertEquals(hint, box.getText().toString());
        // its answer must be in before the next search, or, coming late, it hides that search's empty state; the
        // hint is a random title and may be the one searched above, so the rows alone can't tell the answer came
        waitFor(() -> answered[0] && count(results) > 0 && hint.equals(((TextView) row(results, 0).findViewById(R.id.tv_title)).getText().toString()));
        // History is one comma-separated string stored under search_history. After these searches
        // it must begin with the hint and also contain the title searched earlier.
        String history = RuntimeEnvironment.getApplication().getSharedPreferences("search_history", Context.MODE_PRIVATE)
                .getString("search_history", "");
        assertTrue(history.startsWith(hint + ",") && history.contains("雨巷书店,"));

        // A title that matches nothing must make the empty layout visible.
        box.setText("无此书名");
        click(search.findViewById(R.id.iv_search));
        View empty = search.findViewById(R.id.emptyLayout_book_search);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // Clearing must empty both the shown list and the stored string. The default "x" makes a
        // missing key fail, so the key must still be there with an empty value.
        click(search.findViewById(R.id.tv_clearlist));
        assertEquals(0, ((ListView) search.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("search_history", Context.MODE_PRIVATE)
                .getString("search_history", "x"));
    }

    private static RecyclerView giftList(Activity details) {
        // Looks through every window Robolectric's window manager holds for the activity and picks
        // the one containing tv_remaining_sum. Returns null while no such window has been added.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(details.getWindowManager())).getViews()) {
            if (v.findViewById(R.id.tv_remaining_sum) != null) {
                return v.findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void bookDetailsShowBookRelatedCommentsGiftsAndToggleTheShelf() {
        MainActivity main = StoreTest.main();
        click(main.findViewById(R.id.main_tab_book_shop));
        RecyclerView books = tab(main, BookShopFragment.class).findViewById(R.id.recycler_book_shop);
        // The first category is expected to list a single book, and tapping it opens that book's
        // details.
        waitFor(() -> count(books) == 1);
        click(row(books, 0));
        BookDetailsActivity details = startNext(BookDetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_book_title);
        waitFor(() -> "雨巷书店".equals(title.getText().toString()));
        assertEquals("林知秋", ((TextView) details.findViewById(R.id.tv_author)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_short_info)).getText().toString().startsWith("梅雨时节"));
        assertEquals("共3章 · 已完结", ((TextView) details.findViewById(R.id.tv_category_num)).getText().toString());

        RecyclerView byAuthor = details.findViewById(R.id.detail_recyclerview_author_other);
        RecyclerView byType = details.findViewById(R.id.detail_recyclerview_hot);
        // Same-type books arrive, while the list of the author's other books stays empty for this
        // book.
        waitFor(() -> count(byType) > 0);
        assertEquals(0, count(byAuthor));
        // the stand-in has three other books: "change" asks for page 2, finds it empty and starts over at page 1
        int related = count(byType);
        // idleFor(100) lets the change request go out first, so the count from before the tap
        // cannot satisfy the wait.
        click(details.findViewById(R.id.tv_change));
        idleFor(100);
        waitFor(() -> count(byType) == related);
        RecyclerView comments = details.findViewById(R.id.recycler_third_comments);
        waitFor(() -> count(comments) > 0);
        // two comments: no link to all of them
        assertEquals(View.GONE, details.findViewById(R.id.tv_all_comments).getVisibility());

        // until the gift list has come, a tap only asks for it again
        waitFor(() -> {
            // Because the tap happens inside the condition, every check of waitFor taps again
            // until the gift window exists.
            click(details.findViewById(R.id.rl_reward));
            return giftList(details) != null;
        });
        // The gift sheet must list four gifts.
        assertEquals(4, count(giftList(details)));

        // The book starts off the shelf. Each tap on the add button toggles it, and every change
        // is checked against the shelf list returned by the server.
        assertFalse(shelf().contains("bk1001"));
        click(details.findViewById(R.id.tv_add_shelf));
        waitFor(() -> shelf().contains("bk1001"));
        click(details.findViewById(R.id.tv_add_shelf));
        waitFor(() -> !shelf().contains("bk1001"));

        // a serial book names its weekly update day
        click(row(tab(main, BookShopFragment.class).<RecyclerView>findViewById(R.id.rv_book_classify), 1));
        // Choosing the second category puts a serial book first. Its details must name one weekday
        // as its update day.
        waitFor(() -> "青岚剑录".equals(title(books, 0, R.id.tv_title)));
        click(row(books, 0));
        BookDetailsActivity serial = startNext(BookDetailsActivity.class);
        TextView weekly = serial.findViewById(R.id.tv_isover);
        waitFor(() -> weekly.getText().toString().startsWith("每周"));
        // The actual text is passed as the message, so a failure shows what was displayed.
        assertTrue(weekly.getText().toString(), weekly.getText().toString().matches("每周[一二三四五六日]更新"));
    }
}
