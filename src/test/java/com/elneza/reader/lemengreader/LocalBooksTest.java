/*
 * Exercises the ways a local book reaches the shelf: a txt file found by the scan tab or by
 * browsing folders, a view intent from another app, an upload to the Wi-Fi transfer page on port
 * 9080, and screens opened by a push click or a custom-scheme link. The shelf is read by laying
 * out its RecyclerView at screen size and collecting the title of each attached row, so index 0 is
 * the top of the shelf. Menu items are found by their visible title and fired through MenuBuilder.
 * Activities and services the app asks for are started by hand from their recorded intents, with
 * startNext or a Robolectric controller.
 */
package com.elneza.reader.lemengreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elneza.reader.lemengreader.activity.BookCouponsActivity;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.LoadLocalFileActivity;
import com.elneza.reader.lemengreader.activity.ReadActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.activity.WebViewActivity;
import com.elneza.reader.lemengreader.activity.WifiBookActivity;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.server.WebService;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.local.BookRepository;
import com.elneza.reader.lemengreader.widget.LoadingDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalBooksTest extends AppTest {
    /**
     * Logs in as a guest, builds MainActivity and waits until the shelf shows at least one title,
     * so later checks start from a loaded shelf.
     */
    private static MainActivity openShelf() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !shelfTitles(main).isEmpty());
        return main;
    }

    /**
     * Only the RecyclerView's children are read, that is the rows attached by the layout pass, in
     * top-to-bottom order.
     */
    private static List<String> shelfTitles(Activity main) {
        RecyclerView shelf = main.findViewById(R.id.recyclerview_bookshelf);
        layout(shelf);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < shelf.getChildCount(); i++) {
            titles.add(((TextView) shelf.getChildAt(i).findViewById(R.id.book_item_name)).getText().toString());
        }
        return titles;
    }

    /**
     * getTitle returns a CharSequence, so the match uses contentEquals; a missing title fails the
     * test instead of doing nothing.
     */
    private static void clickMenu(Activity main, String title) {
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar_shelf)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                return;
            }
        }
        fail("no menu item " + title);
    }

    /**
     * Missing parent folders are created first, and the text is written as UTF-8.
     */
    private static File writeTxt(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Taps the row of the folder browser that shows the given name. */
    private static void clickRow(ListView list, String name) {
        // Rows are built from the adapter with getView(i, null, list), so no layout pass is
        // needed; the name sits in the row's second child, and performItemClick runs the list's
        // item listener as a tap would.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.contentEquals(((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        fail("no row " + name);
    }

    @Test
    public void importsTxtFromScanAndFolderTabsOntoShelf() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        // The empty folder is made before the screen opens, so the browser lists it.
        new File(ext, "empty").mkdirs();
        MainActivity main = openShelf();

        // No txt anywhere yet: the scan lists nothing, an empty folder shows only the way up.
        clickMenu(main, "导入本地书籍");
        LoadLocalFileActivity load = startNext(LoadLocalFileActivity.class);
        RecyclerView found = load.findViewById(R.id.rv_book_filter);
        idleFor(500);
        // With no txt file on storage, the scan list is still empty after 500 ms of looper time.
        assertEquals(0, found.getAdapter().getItemCount());
        ListView folders = load.findViewById(R.id.file_selector_view);
        clickRow(folders, "empty");
        // Inside the empty folder the adapter holds one row, the way up, and the path label ends
        // in /empty.
        assertEquals(1, folders.getAdapter().getCount());
        assertTrue(((TextView) load.findViewById(R.id.txt_cur_path)).getText().toString().endsWith("/empty"));
        load.finish();

        // Two books in different folders; the first is backdated by a minute, so the second is the
        // newer file.
        File first = writeTxt(new File(ext, "Download/第一本.txt"), "第一章 开始\n今天天气很好。\n");
        File second = writeTxt(new File(ext, "tencent/QQfile_recv/第二本.txt"), "第一章 重逢\n又见面了。\n");
        first.setLastModified(System.currentTimeMillis() - 60000);

        clickMenu(main, "导入本地书籍");
        load = startNext(LoadLocalFileActivity.class);
        RecyclerView scan = load.findViewById(R.id.rv_book_filter);
        // The scan runs off the main thread, so the test polls until both files are listed.
        waitFor(() -> scan.getAdapter().getItemCount() == 2);
        layout(scan);
        // The newer file is listed first, so position 1 is the first book; tapping it imports the
        // book, closes the screen and puts its file name without .txt on top of the shelf.
        assertEquals("第二本.txt", ((TextView) scan.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_file_name)).getText().toString());
        scan.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(load.isFinishing());
        assertEquals("第一本", shelfTitles(main).get(0));

        clickMenu(main, "导入本地书籍");
        load = startNext(LoadLocalFileActivity.class);
        ListView browser = load.findViewById(R.id.file_selector_view);
        // Browsing down two folders and tapping the file imports it as well; exactly one upload is
        // stored for its absolute path, and the newest import goes to the top, above the first
        // book.
        clickRow(browser, "tencent");
        clickRow(browser, "QQfile_recv");
        clickRow(browser, "第二本.txt");
        assertTrue(load.isFinishing());
        assertEquals(1, BookRepository.getInstance().queryUploadedBooks(second.getAbsolutePath()).size());
        List<String> titles = shelfTitles(main);
        assertEquals("第二本", titles.get(0));
        assertEquals("第一本", titles.get(1));

        // a deleted local book stays off the shelf when another screen changes the shelf
        clickMenu(main, "批量管理书籍");
        RecyclerView shelf = main.findViewById(R.id.recyclerview_bookshelf);
        layout(shelf);
        // In batch mode a tap on the top row selects that book instead of opening it, and
        // tv_delete removes the selection.
        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        main.findViewById(R.id.tv_delete).performClick();
        EventBus.getDefault().post(new EventBusMessage(2003));
        // After the post and one second of looper time, the joined titles must not contain the
        // deleted book again.
        idleFor(1000);
        assertFalse(String.join(",", shelfTitles(main)).contains("第二本"));
    }

    @Test
    public void viewIntentForTxtFromAnotherAppSavesItToShelfAndOpensReader() {
        loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        String path = "/storage/emulated/0/Download/外来书.txt";
        // Uri.encode(path, "/") percent-encodes the non-ASCII file name but keeps the slashes, and
        // the manifest must route a text/plain VIEW of it to MainActivity.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file://" + Uri.encode(path, "/")), "text/plain");
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        // The intent is handled during setup: the book is stored under the given path,
        // external_file_path is left empty, and ReadActivity is asked for with a book whose title
        // is the file name without .txt and whose cover holds the path.
        Robolectric.buildActivity(MainActivity.class, view.setClass(app, MainActivity.class)).setup();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BookRepository.getInstance().queryUploadedBooks(path).size());
        assertEquals("", SharedPreUtils.getInstance().getString("external_file_path"));
        Intent read = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        CollBookBean book = read.getParcelableExtra(ReadActivity.EXTRA_COLL_BOOK);
        assertEquals(path, book.getCover());
        assertEquals("外来书", book.getTitle());
    }

    /**
     * Posts a multipart form to the transfer server on loopback port 9080: a URL-encoded fileName
     * field and a file part with the raw UTF-8 text. It returns the HTTP status code as a string
     * and closes the response.
     */
    private static String upload(OkHttpClient client, String name, String text) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileName", Uri.encode(name))
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("text/plain"),
                        text.getBytes(StandardCharsets.UTF_8)))
                .build();
        try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1:9080/")
                .post(body).build()).execute()) {
            return response.code() + "";
        }
    }

    @Test
    public void wifiTransferServesUploadPageSavesUploadsOntoShelfAndStopsOnLeave() throws Exception {
        MainActivity main = openShelf();
        clickMenu(main, "wifi传书");
        Application app = RuntimeEnvironment.getApplication();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiBookActivity.class.getName(), open.getComponent().getClassName());
        // The screen is built from the intent the menu recorded and must show an address ending in
        // :9080; the WebService it asked for is then created and started by hand from the recorded
        // service intent.
        ActivityController<WifiBookActivity> screen = Robolectric.buildActivity(WifiBookActivity.class, open).setup();
        WifiBookActivity wifi = screen.get();
        assertTrue(((TextView) wifi.findViewById(R.id.server_ip)).getText().toString().endsWith(":9080"));
        ServiceController<WebService> service = Robolectric.buildService(WebService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        OkHttpClient client = new OkHttpClient();
        // A GET on the root must serve the upload page.
        try (Response page = client.newCall(new Request.Builder().url("http://127.0.0.1:9080/").build()).execute()) {
            assertTrue(page.body().string().contains("WiFi传书"));
        }
        assertEquals("200", upload(client, "无线一.txt", "第一章\n一\n"));
        // Each upload lands on top of the shelf; the loading dialog shown while saving must be
        // hidden again afterwards.
        waitFor(() -> shelfTitles(main).get(0).equals("无线一"));
        assertEquals("传书成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("200", upload(client, "无线二.txt", "第一章\n二\n"));
        waitFor(() -> shelfTitles(main).get(0).equals("无线二"));
        assertEquals("无线一", shelfTitles(main).get(1));
        // The uploaded bytes are stored unchanged, under their own name, in WebService.storageDir.
        assertEquals("第一章\n二\n", new String(java.nio.file.Files.readAllBytes(
                new File(WebService.storageDir, "无线二.txt").toPath()), StandardCharsets.UTF_8));

        // Leaving the screen records a second intent to the service, which is delivered by hand
        // and makes the service stop itself.
        wifi.findViewById(R.id.iv_back).performClick();
        assertTrue(wifi.isFinishing());
        screen.pause().stop().destroy();
        Intent stop = shadowOf(app).getNextStartedService();
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        boolean refused = false;
        // After destroy the port must close: a connection is tried up to 50 times, with 100 ms of
        // looper time in between, until one is refused.
        for (int i = 0; i < 50 && !refused; i++) {
            try (Socket socket = new Socket("127.0.0.1", 9080)) {
                idleFor(100);
            } catch (java.io.IOException e) {
                refused = true;
            }
        }
        assertTrue(refused);
    }

    /**
     * Feeds a JSON message to the push agent's click handler as a custom action and returns the
     * activity the handler asked to start.
     */
    private static Intent push(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app,
                new UMessage(new JSONObject(json)));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushClickAndBidLinkOpenTheirScreens() throws Exception {
        // extra.type picks the screen: 1 opens the details with value as book_id, 2 the recharge
        // screen, whether sent as a number or a string, 3 the coupons, and 4 the web view with
        // value as web_url.
        Intent details = push("{\"extra\":{\"type\":\"1\",\"value\":\"bk1001\"}}");
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("bk1001", details.getStringExtra("book_id"));
        assertEquals(RechargeActivity.class.getName(), push("{\"extra\":{\"type\":2}}").getComponent().getClassName());
        assertEquals(BookCouponsActivity.class.getName(), push("{\"extra\":{\"type\":\"3\"}}").getComponent().getClassName());
        Intent web = push("{\"extra\":{\"type\":\"4\",\"value\":\"http://127.0.0.1/act.html\"}}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act.html", web.getStringExtra("web_url"));
        // An extra that is a string instead of an object falls back to MainActivity.
        assertEquals(MainActivity.class.getName(), push("{\"extra\":\"oops\"}").getComponent().getClassName());

        loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // The custom-scheme link must resolve to MainActivity, which opens BookDetailsActivity
        // with the id after bid=; a login is stored first.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lemengreader://bid=bk1002"));
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(MainActivity.class, link.setClass(app, MainActivity.class)).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("bk1002", opened.getStringExtra("book_id"));
    }
}
