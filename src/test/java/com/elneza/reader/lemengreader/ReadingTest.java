/*
 * Robolectric tests that drive the book reader end to end. They open it from a book's details, the
 * shelf or the catalog screen, turn pages and chapters with simulated touches, change settings,
 * read aloud, report reading time and import local text files. Static helpers build each activity
 * from the intent the app last started, send touch sequences to the page view and then run the
 * main looper, and read the reading position back through the page view's loader. Every test calls
 * loggedIn first. Preferences and the server-side shelf carry over from step to step within a
 * test, so later assertions depend on the order of the earlier steps.
 */
package com.elneza.reader.lemengreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elneza.reader.lemengreader.activity.BookCategoryActivity;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.ReadActivity;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.widget.page.PageLoader;
import com.elneza.reader.lemengreader.widget.page.PageStyle;
import com.elneza.reader.lemengreader.widget.page.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppTest {

    /** Book details of the book, loaded from the stand-in. */
    static BookDetailsActivity details(String bookId) {
        // setup() takes the activity through create, start and resume. A non-empty title is used
        // as the sign that the book's details have arrived, so callers can click its buttons
        // straight away.
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class,
                new Intent().putExtra("book_id", bookId)).setup().get();
        TextView title = details.findViewById(R.id.tv_book_title);
        waitFor(() -> title.getText().length() > 0);
        return details;
    }

    /** Book details "read" -> the reader, waiting until the current chapter is shown. */
    static ActivityController<ReadActivity> openFromDetails(String bookId) {
        // The click only records an intent to start the reader; nextReader picks it up and builds
        // the activity.
        details(bookId).findViewById(R.id.tv_read).performClick();
        return nextReader();
    }

    /** Like startNext(ReadActivity.class), keeping the controller to close the reader later. */
    static ActivityController<ReadActivity> nextReader() {
        // Idling first lets a start posted to the main looper happen before the intent is read;
        // otherwise there may be no started intent yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails at once if the click started some other screen instead of the reader.
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        // Leaving STATUS_LOADING may end in FINISH, EMPTY or another status, so each caller
        // asserts the one it expects.
        waitFor(() -> loader(c.get()).getPageStatus() != PageLoader.STATUS_LOADING);
        return c;
    }

    static PageLoader loader(ReadActivity read) {
        return ((PageView) read.findViewById(R.id.read_pv_page)).getPageLoader(null);
    }

    /** A tap (x2 == x1) or a swipe on the page view. */
    static void touch(ReadActivity read, float x1, float x2) {
        // The default height of 80% keeps side taps away from the vertical middle, where menu()
        // taps to open the menu.
        touch(read, x1, x2, read.findViewById(R.id.read_pv_page).getHeight() * 0.8f);
    }

    static void touch(ReadActivity read, float x1, float x2, float y) {
        PageView pv = read.findViewById(R.id.read_pv_page);
        // All events share one down time t and are spaced 10 ms apart, so the view sees one
        // ordered 30 ms gesture.
        long t = SystemClock.uptimeMillis();
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        // A tap sends only DOWN and UP; a swipe adds MOVEs at the midpoint and at x2. For example,
        // x1 = 0.8w and x2 = 0.2w moves through 0.5w to 0.2w, a drag to the left.
        if (x1 != x2) {
            pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
            pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y, 0));
        }
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y, 0));
        // Runs any page-turn work the view posted, so callers can assert right after touching.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void nextPage(ReadActivity read) {
        PageView pv = read.findViewById(R.id.read_pv_page);
        // A tap at 90% of the width lands on the right side, which the first test shows moves
        // pagePos forward by one.
        touch(read, pv.getWidth() * 0.9f, pv.getWidth() * 0.9f);
    }

    @Test
    public void readOnlineFromDetailsTurnsPagesAndChaptersAndComesBack() {
        loggedIn();
        ActivityController<ReadActivity> reader = openFromDetails("bk1001");
        ReadActivity read = reader.get();
        PageLoader loader = loader(read);
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertEquals(3, loader.getChapterCategory().size());
        SeekBar seek = read.findViewById(R.id.read_sb_chapter_progress);
        // The bar's maximum is the index of the last page, so a maximum of 4 means 5 pages.
        int pages = seek.getMax() + 1;
        assertTrue("pages " + pages, pages > 1);

        // tap the right side, then swipe back
        nextPage(read);
        assertEquals(1, loader.getPagePos());
        PageView pv = read.findViewById(R.id.read_pv_page);
        // Dragging right, from 0.2w to 0.8w, goes back a page; the next line drags left to go
        // forward again.
        touch(read, pv.getWidth() * 0.2f, pv.getWidth() * 0.8f);
        assertEquals(0, loader.getPagePos());
        touch(read, pv.getWidth() * 0.8f, pv.getWidth() * 0.2f);
        assertEquals(1, loader.getPagePos());

        // the seek bar moves within the chapter
        seek.setProgress(pages - 1);
        // setProgress does not count as a user drag, so the stop-tracking callback is called by
        // hand, as lifting a finger off the bar would.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(pages - 1, loader.getPagePos());

        // past the last page (and the recommend page) into the next chapter
        while (loader.getChapterPos() == 0) {
            nextPage(read);
        }
        // The next chapter may still be loading after the turn, so the position is read only once
        // the loader reports FINISH.
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        // back from the first page into the previous chapter's last page
        touch(read, pv.getWidth() * 0.1f, pv.getWidth() * 0.1f);
        // The first backward tap can land on the recommend page, so taps continue until the loader
        // is off it.
        while (loader.isRecommendPage()) {
            touch(read, pv.getWidth() * 0.1f, pv.getWidth() * 0.1f);
        }
        assertEquals(0, loader.getChapterPos());
        assertEquals(pages - 1, loader.getPagePos());

        // reopening comes back to the same chapter and page
        reader.pause().stop().destroy();
        reader = Robolectric.buildActivity(ReadActivity.class, read.getIntent()).setup();
        read = reader.get();
        PageLoader reopened = loader(read);
        waitFor(() -> reopened.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(0, reopened.getChapterPos());
        assertEquals(pages - 1, reopened.getPagePos());

        // the menu (a tap in the middle), its catalog drawer jumps to a chapter
        touch(read, pv.getWidth() / 2f, pv.getWidth() / 2f, pv.getHeight() / 2f);
        assertEquals(View.VISIBLE, read.findViewById(R.id.read_ll_bottom_menu).getVisibility());
        read.findViewById(R.id.read_tv_category).performClick();
        ListView category = read.findViewById(R.id.read_iv_category);
        assertEquals(3, category.getAdapter().getCount());
        // Position 1 with id 1 is the second catalog row, which the following lines expect to be
        // chapter 1 at page 0.
        category.performItemClick(null, 1, 1);
        waitFor(() -> reopened.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(1, reopened.getChapterPos());
        assertEquals(0, reopened.getPagePos());

        // opened again at chapter 1, the drawer marks its row, also in reverse order (rows 2, 1, 0)
        reader.pause().stop().destroy();
        read = Robolectric.buildActivity(ReadActivity.class, read.getIntent()).setup().get();
        PageLoader third = loader(read);
        waitFor(() -> third.getPageStatus() == PageLoader.STATUS_FINISH);
        read.findViewById(R.id.read_tv_category).performClick();
        ListView rows = read.findViewById(R.id.read_iv_category);
        // With three chapters, chapter 1 is row 1 in either order (3 - 1 - 1 = 1), so both checks
        // look for the mark on the same row.
        assertEquals(1, markedRow(rows));
        read.findViewById(R.id.iv_category_order).performClick();
        assertEquals(1, markedRow(rows));
        read.findViewById(R.id.read_tv_category).performClick();
        // Reopening the drawer must also scroll or select the current chapter's row, not only draw
        // it as marked.
        assertEquals(1, rows.getSelectedItemPosition());
    }

    /** The catalog row drawn as the current chapter. */
    static int markedRow(ListView category) {
        for (int i = 0; i < category.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row, so no state is
            // carried over from a reused row. The title's selected flag is the mark looked for,
            // and -1 means no row carries it.
            View row = category.getAdapter().getView(i, null, category);
            if (row.findViewById(R.id.tv_chapter_title).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /** The colour the page view shows near its top-left corner. */
    static int pagePixel(ReadActivity read) {
        PageView pv = read.findViewById(R.id.read_pv_page);
        // Draws the whole view into an off-screen ARGB bitmap. The pixel at (2, 2) is compared
        // with the background colours, so the test expects no text there.
        Bitmap bitmap = Bitmap.createBitmap(pv.getWidth(), pv.getHeight(), Bitmap.Config.ARGB_8888);
        pv.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, 2);
    }

    static int color(int res) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }

    /** The reader's menu (a tap in the middle of the page). */
    static void menu(ReadActivity read) {
        PageView pv = read.findViewById(R.id.read_pv_page);
        touch(read, pv.getWidth() / 2f, pv.getWidth() / 2f, pv.getHeight() / 2f);
        assertEquals(View.VISIBLE, read.findViewById(R.id.read_ll_bottom_menu).getVisibility());
    }

    @Test
    public void settingsChangeTextSizeStyleBrightnessAndNightAndAreKept() {
        loggedIn();
        ActivityController<ReadActivity> reader = openFromDetails("bk1001");
        ReadActivity read = reader.get();
        PageLoader loader = loader(read);
        SeekBar seek = read.findViewById(R.id.read_sb_chapter_progress);
        int pages = seek.getMax() + 1;
        assertEquals(color(R.color.nb_read_bg_1), pagePixel(read));

        menu(read);
        read.findViewById(R.id.read_tv_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView font = dialog.findViewById(R.id.read_setting_tv_font);
        // The dialog shows the font size as a plain number, so it can be parsed and compared after
        // the clicks.
        int size = Integer.parseInt(font.getText().toString());
        for (int i = 0; i < 30; i++) {
            dialog.findViewById(R.id.read_setting_tv_font_plus).performClick();
        }
        assertEquals(String.valueOf(size + 30), font.getText().toString());
        // A larger font fits less text on each page, so the chapter needs more pages than the
        // count taken before.
        assertTrue(seek.getMax() + 1 > pages);

        RecyclerView styles = dialog.findViewById(R.id.read_setting_rv_bg);
        // The list inside the dialog is never laid out on its own here. Measuring and laying it
        // out at 1080 by 300 creates the view holders that findViewHolderForAdapterPosition needs.
        styles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        styles.layout(0, 0, 1080, 300);
        // Adapter position 2 is the third style, which the assertions pair with PageStyle.BG_2 and
        // the colour nb_read_bg_3.
        styles.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(PageStyle.BG_2, loader.getPageStyle());
        assertEquals(color(R.color.nb_read_bg_3), pagePixel(read));

        SeekBar brightness = dialog.findViewById(R.id.read_setting_sb_brightness);
        brightness.setProgress(40);
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        // A progress of 40 gives a window brightness of 40 / 255, about 0.157, checked to within
        // 0.001.
        assertEquals(40 / 255f, read.getWindow().getAttributes().screenBrightness, 0.001f);
        dialog.dismiss();

        // night mode: the reader is built again, drawn in the night style
        menu(read);
        // Switching night mode rebuilds the activity, so after idling the controller holds a new
        // instance and the old reference is dropped.
        read.findViewById(R.id.read_tv_night_mode).performClick();
        assertTrue(SharedPreUtils.getInstance().getBoolean("is_night", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(read != reader.get());
        read = reader.get();
        waitFor(() -> loader(reader.get()).getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(color(R.color.nb_read_bg_night), pagePixel(read));
        menu(read);
        // Night mode is turned off again so the next book checks the day style with the other
        // saved choices.
        read.findViewById(R.id.read_tv_night_mode).performClick();
        assertFalse(SharedPreUtils.getInstance().getBoolean("is_night", true));
        shadowOf(Looper.getMainLooper()).idle();
        reader.pause().stop().destroy();

        // the next book opens with the same choices
        ReadActivity next = openFromDetails("bk1002").get();
        assertEquals(PageStyle.BG_2, loader(next).getPageStyle());
        assertEquals(color(R.color.nb_read_bg_3), pagePixel(next));
        assertEquals(40 / 255f, next.getWindow().getAttributes().screenBrightness, 0.001f);
        next.findViewById(R.id.read_tv_setting).performClick();
        TextView nextFont = ShadowDialog.getLatestDialog().findViewById(R.id.read_setting_tv_font);
        assertEquals(String.valueOf(size + 30), nextFont.getText().toString());
    }

    /** The book ids on the user's shelf at the stand-in. */
    static List<String> shelf() {
        List<String> ids = new ArrayList<>();
        // blockingGet waits on the calling thread for the service's single response, so the list
        // reflects the server at the moment of the call.
        for (BookItemBean b : RetrofitHelper.getBookService().getShelfList(1, 20).blockingGet().getData().getBookList()) {
            ids.add(b.getBookId());
        }
        return ids;
    }

    @Test
    public void shelfButtonAndBackPromptAddOrRemoveTheBookAndTheShelfOpensIt() {
        loggedIn();
        ActivityController<ReadActivity> reader = openFromDetails("bk1002");
        ReadActivity read = reader.get();
        menu(read);
        read.findViewById(R.id.tv_read_add_shelf).performClick();
        // The button toggles, so the first click adds the book and the second removes it. Each
        // change is waited for because the request finishes asynchronously.
        waitFor(() -> shelf().contains("bk1002"));
        read.findViewById(R.id.tv_read_add_shelf).performClick();
        waitFor(() -> !shelf().contains("bk1002"));

        // back on a book off the shelf asks; "no" leaves it off
        read.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_dialog_negative).performClick();
        assertTrue(read.isFinishing());
        assertFalse(shelf().contains("bk1002"));
        reader.pause().stop().destroy();

        // "yes" adds it
        reader = openFromDetails("bk1002");
        reader.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(reader.get().isFinishing());
        waitFor(() -> shelf().contains("bk1002"));
        reader.pause().stop().destroy();

        // the shelf shows it and opens it in the reader
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView books = main.findViewById(R.id.recyclerview_bookshelf);
        // The shelf is expected to hold two books here, with bk1002 at position 0 as the
        // assertions below require; layout creates the view holders to click.
        waitFor(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 2);
        layout(books);
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        PageLoader loader = loader(nextReader().get());
        assertEquals("bk1002", loader.getCollBook().get_id());
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
    }

    @Test
    public void catalogScreenListsChaptersPicksARangeAndOpensTheReaderThere() {
        loggedIn();
        details("bk1001").findViewById(R.id.detail_center_catalog).performClick();
        BookCategoryActivity catalog = startNext(BookCategoryActivity.class);
        RecyclerView chapters = catalog.findViewById(R.id.recycler_category);
        waitFor(() -> chapters.getAdapter() != null && chapters.getAdapter().getItemCount() == 3);

        catalog.findViewById(R.id.tv_detail_chapter).performClick();
        Dialog ranges = ShadowDialog.getLatestDialog();
        RecyclerView rangeList = ranges.findViewById(R.id.rv_chapter_list);
        layout(rangeList);
        // Three chapters fit in one range, so the range dialog lists a single row, and picking it
        // closes the dialog and leaves all three chapters listed.
        assertEquals(1, rangeList.getAdapter().getItemCount());
        rangeList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(ranges.isShowing());
        waitFor(() -> chapters.getAdapter().getItemCount() == 3);

        // a refresh while the server is out of reach fails, and its spinner stops
        String api = System.getProperty("novel.api.url");
        // The API address property is pointed at a local port where nothing is expected to listen,
        // so the refresh fails. The finally block puts the previous address back even if an
        // assertion fails.
        System.setProperty("novel.api.url", "http://127.0.0.1:1/");
        try {
            ((SmartRefreshLayout) catalog.findViewById(R.id.refresh_chapter)).autoRefresh();
            waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            // A translation of zero shows the list is no longer pushed down by the refresh header
            // after the failure.
            assertEquals(0f, chapters.getTranslationY(), 0f);
        } finally {
            System.setProperty("novel.api.url", api);
        }

        layout(chapters);
        // Clicking row 1 opens the reader at chapter 1, page 0.
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        PageLoader loader = loader(nextReader().get());
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
    }

    @Test
    public void listeningSpeaksTurnsPagesKeepsChoicesAndStopsByTimerOrExit() throws Exception {
        loggedIn();
        ActivityController<ReadActivity> reader = openFromDetails("bk1001");
        ReadActivity read = reader.get();
        PageLoader loader = loader(read);
        View panel = read.findViewById(R.id.read_bottom_voice);
        read.findViewById(R.id.tv_voice).performClick();
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // the page turns when its text has been spoken
        waitFor(() -> loader.getPagePos() > 0 || loader.getChapterPos() > 0);

        RecyclerView voices = read.findViewById(R.id.rl_read_voice);
        layout(voices);
        voices.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("4", SharedPreUtils.getInstance().getString("voice_mode"));
        SeekBar speed = read.findViewById(R.id.read_voice_speed_progress);
        speed.setProgress(8);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        // The default of 5 is returned only if the key is missing, so reading 8 shows the speed
        // was saved.
        assertEquals(8, SharedPreUtils.getInstance().getInt("voice_speed", 5));

        // the 15 minute sleep timer stops it
        read.findViewById(R.id.read_alarm_exit_time).performClick();
        ListView times = read.findViewById(R.id.ll_voice_time);
        times.performItemClick(null, 0, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) read.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // Fifteen minutes is 900000 ms; the alarm's delay from now must match it to within one
        // second.
        assertEquals(15 * 60 * 1000, alarm.triggerAtTime - SystemClock.elapsedRealtime(), 1000);
        // The broadcast is sent by hand with the action the test uses, instead of waiting for the
        // alarm to fire.
        read.sendBroadcast(new Intent("alarm.set.time"));
        idleFor(100);
        assertEquals(View.GONE, panel.getVisibility());
        int chapter = loader.getChapterPos();
        int page = loader.getPagePos();
        // After two seconds of looper time the position must not have moved, which shows speech
        // stopped.
        idleFor(2000);
        assertEquals(chapter, loader.getChapterPos());
        assertEquals(page, loader.getPagePos());

        // started again, exit stops it
        read.findViewById(R.id.tv_voice).performClick();
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        read.findViewById(R.id.read_exit_voice).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        chapter = loader.getChapterPos();
        page = loader.getPagePos();
        idleFor(2000);
        assertEquals(chapter, loader.getChapterPos());
        assertEquals(page, loader.getPagePos());

        // started again, leaving the reader while it reads aloud: the speech's reports that are still queued go too
        read.findViewById(R.id.tv_voice).performClick();
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        reader.pause().stop();
        // Thread.sleep waits in wall time, not looper time, so reports from the speech can queue
        // while the reader is paused. Idling after destroy runs whatever is left, and the test
        // passes only if none of it throws.
        Thread.sleep(1500);
        reader.destroy();
        idleFor(2000);
    }

    @Test
    public void listeningStopsWithItsToastAtAPaidChapterThatIsStillDownloading() {
        loggedIn();
        // The reader opens at chapter 1, so reading aloud reaches chapter 2 on its own.
        ReadActivity read = ReadingPayTest.openChapter("bk1001", 1).get();
        PageLoader loader = loader(read);
        // chapter 2 is paid, so it is not fetched ahead: listening reaches it while it downloads
        read.findViewById(R.id.tv_voice).performClick();
        waitFor(() -> loader.getChapterPos() == 2 && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        // The extra two seconds give the loader time to stop at the chapter's first page and show
        // its popup and toast.
        idleFor(2000);
        assertTrue(ReadingPayTest.popupShown(read));
        assertEquals("需要先购买章节哦", ShadowToast.getTextOfLatestToast());
        assertEquals(2, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        assertFalse(loader.isRecommendPage());
    }

    /** The reader's clock (System.currentTimeMillis) follows the looper clock that idleFor moves. */
    @Test
    @Config(instrumentedPackages = "com.elneza.reader.lemengreader.activity")
    public void readTimeIsSentOnLeavingAndTheDrawerMinutesUpdate() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<ReadActivity> reader = openFromDetails("bk1001");
        ReadActivity read = reader.get();
        nextPage(read);
        // 90 s between two touches count, a gap over 120 s does not
        idleFor(90_000);
        nextPage(read);
        idleFor(200_000);
        touch(read, 10, 10);
        // Pausing is what sends the reading time; the drawer on the main screen then shows the new
        // minutes.
        reader.pause();
        waitFor(() -> RetrofitHelper.getUserService().getStartInfo().blockingGet().getData().getMinutes() == 1);
        TextView minutes = main.findViewById(R.id.tv_time);
        waitFor(() -> "1分钟".equals(minutes.getText().toString()));
    }

    /** Writes a .txt to storage, imports it as the import screen does (4001) and opens it from the shelf. */
    static ActivityController<ReadActivity> openLocal(RecyclerView shelf, String name, String text, String charset) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // The file is closed before the import is posted, so the import reads the complete bytes
        // written in the given charset.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(charset));
        }
        int before = shelf.getAdapter().getItemCount();
        EventBus.getDefault().post(new EventBusMessage(4001, file.getAbsolutePath()));
        // The count is captured before posting, so the wait ends only when exactly one book has
        // been added.
        waitFor(() -> shelf.getAdapter().getItemCount() == before + 1);
        layout(shelf);
        // Position 0 is taken to be the new import, as the later assertions on its chapters
        // require.
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        return nextReader();
    }

    static String novel() {
        StringBuilder text = new StringBuilder();
        // Two title lines, each followed by 12 identical paragraphs indented with a full-width
        // space, give the splitter two chapters to find.
        for (String title : new String[]{"第一章 雨夜", "第二章 远行"}) {
            text.append(title).append("\n");
            for (int i = 0; i < 12; i++) {
                text.append("　　灯下的人翻开旧书，窗外的雨一直下到天明，他想起了很多年前的那个夏天。\n");
            }
        }
        return text.toString();
    }

    @Test
    public void localTxtInGbkAndUtf8IsSplitPagedAndKeepsProgressAndAnEmptyFileShowsItsState() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = main.findViewById(R.id.recyclerview_bookshelf);
        // The shelf starts with one book, so the first import raises the count to two.
        waitFor(() -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() == 1);

        ActivityController<ReadActivity> reader = openLocal(shelf, "gbk.txt", novel(), "GBK");
        PageLoader loader = loader(reader.get());
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertEquals(2, loader.getChapterCategory().size());
        assertEquals("第二章 远行", loader.getChapterCategory().get(1).getTitle());
        // The first segment read aloud must begin with the chapter's paragraph text, which shows
        // the GBK bytes were decoded correctly.
        assertTrue(loader.getVoiceSegments()[0].contains("灯下的人翻开旧书"));
        assertTrue(((SeekBar) reader.get().findViewById(R.id.read_sb_chapter_progress)).getMax() > 0);
        // Jumping to the next chapter and then tapping once leaves the reader at chapter 1, page
        // 1.
        reader.get().findViewById(R.id.read_tv_next_chapter).performClick();
        nextPage(reader.get());
        assertEquals(1, loader.getChapterPos());
        assertEquals(1, loader.getPagePos());
        reader.pause().stop().destroy();
        // opened again from the shelf it comes back to the same place
        layout(shelf);
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        PageLoader again = loader(nextReader().get());
        assertEquals(1, again.getChapterPos());
        assertEquals(1, again.getPagePos());

        // The same text saved as UTF-8 must yield the same first chapter title.
        PageLoader utf8 = loader(openLocal(shelf, "utf8.txt", novel(), "UTF-8").get());
        assertEquals(PageLoader.STATUS_FINISH, utf8.getPageStatus());
        assertEquals("第一章 雨夜", utf8.getChapterCategory().get(0).getTitle());

        // A file with no bytes yields no chapters, and the loader reports STATUS_EMPTY instead of
        // finishing.
        PageLoader empty = loader(openLocal(shelf, "empty.txt", "", "UTF-8").get());
        assertEquals(PageLoader.STATUS_EMPTY, empty.getPageStatus());
    }
}
