package com.elneza.reader.lemengreader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elneza.reader.lemengreader.bean.LoginEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.local.BookRepository;
import com.elneza.reader.lemengreader.utils.local.DaoDbHelper;

import butterknife.internal.DebouncingOnClickListener;

import com.tencent.bugly.Bugly;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.ApiServer;

/** Runs the app against the API stand-in on loopback, with the permissions a user grants. */
public abstract class AppTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The code names some outside image URLs (a default avatar, the local books' cover): this host has no network
        // but loopback, so any other address goes to a closed loopback port, without a name look-up.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // The check compares the literal address, so a URL naming "localhost" is also sent
                // to the closed port 1.
                return "127.0.0.1".equals(uri.getHost()) ? List.of(Proxy.NO_PROXY)
                        : List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            // Nothing is recorded here: a refused connection to port 1 is the intended outcome for
            // any outside host.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // Port 0 lets the OS pick a free port. The property is set only once the server is up, so
        // anything reading novel.api.url gets the chosen port.
        server = ApiServer.start(0);
        System.setProperty("novel.api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A click whose re-enabling was left queued in an earlier test's looper must not swallow this test's clicks. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static and shared by every ButterKnife click listener, hence the null
        // target; one stale false would block every click in the test.
        enabled.setBoolean(null, true);
    }

    /** An answer still on its way when a test ends would reach the next test's screens: it lands in its own test. */
    @After
    public void drainAnswers() throws Exception {
        Field client = RetrofitHelper.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        // Up to 150 rounds of 20 ms, about 3 s, idling the main looper so the callbacks of
        // finished calls are delivered. The loop stops as soon as OkHttp reports no running calls.
        for (int i = 0; i < 150 && dispatcher.runningCallsCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A call that has just left the dispatcher may still have posted its result, so there is
        // one more pause and idle.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test is a fresh program start: the bus of an earlier test delivers to that test's main looper, and the
     * database singletons would keep an earlier test's database.
     */
    @Before
    public void freshSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{EventBus.class, DaoDbHelper.class, BookRepository.class}) {
            // EventBus keeps its default bus in defaultInstance, and the two database classes keep
            // theirs in instance.
            Field instance = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * The real crash reporter would call its outside server and end the JVM on any uncaught error: Bugly.enable only
     * gates its API calls, so its own guard against a second init keeps MainActivity's init from putting it in.
     */
    @Before
    public void buglyOff() throws Exception {
        Field initialised = Bugly.class.getDeclaredField("a");
        initialised.setAccessible(true);
        // @Before runs ahead of every activity the test builds, so the flag is set before
        // MainActivity's init can reach it.
        initialised.setBoolean(null, true);
    }

    @Before
    public void grantPermissions() {
        // Granted before any screen is built, so no test stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs the main looper while the stand-in answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 300 rounds of 30 ms is about 9 s before the test fails. The looper is idled before each
        // check, so a condition met by already-posted work passes without a sleep.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    protected static void idleFor(long millis) {
        // This moves the looper clock forward, so delayed posts inside the span run. No real time
        // passes, so work on other threads gets none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A layout pass at the screen's size. */
    protected static void layout(View v) {
        // RecyclerView rows and view holders exist only after measure and layout; callers lay out
        // before reading children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A returning user: privacy agreed, guest uid stored, guide seen. */
    protected static String loggedIn() {
        // A real guest login on this thread, so the uid exists on the server for the calls that
        // follow.
        LoginEntity login = RetrofitHelper.getUserService().guestLogin().blockingGet();
        SharedPreUtils prefs = SharedPreUtils.getInstance();
        prefs.putBoolean("privacy_policy", true);
        prefs.putBoolean("isFirstIn", false);
        prefs.putString("user_uid", login.getData().getUserId());
        prefs.putString("user_name", login.getData().getNick());
        return login.getData().getUserId();
    }

    /** Starts the activity that the app asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Class<T> expected) {
        // Idle first so a start still queued on the looper is recorded. getNextStartedActivity
        // removes the intent, so each start can be taken only once.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + ", got " + intent);
        }
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
