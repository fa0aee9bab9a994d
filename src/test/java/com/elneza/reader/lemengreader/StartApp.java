/*
 * Drives the app through a first launch and then a second one inside a single Robolectric test,
 * and saves a PNG of each screen it reaches. launch builds WelcomeActivity from the package's
 * launcher intent. runUntilNextScreen alternates idleFor(100) with a short real sleep until the
 * app has asked for another activity, then builds that activity. runFor idles the same way without
 * looking for a new screen. shoot draws a window, with a dialog over it when one is given, and
 * names its files from the shots counter, which is the only state the methods share.
 */
package com.elneza.reader.lemengreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the app from its launcher intent against the API stand-in, lets its timers
 * run, taps through what a new user is asked (privacy "agree", the guide's start button), then starts it again
 * as a returning user, and writes a PNG of each screen to target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    /**
     * Number of screenshots taken so far. It gives each file a two-digit sequence prefix in
     * shooting order, and it belongs to the test instance, so numbering starts again for each
     * instance.
     */
    private int shots;

    @Test
    public void start() throws IOException {
        Activity welcome = launch();
        // The privacy prompt must be the most recent dialog shown while the welcome screen was set
        // up, because the first shot draws it over that screen.
        Dialog privacy = ShadowDialog.getLatestDialog();
        shoot(welcome, privacy);
        // Agreeing is what moves the welcome flow on. The cast below fails if the next screen the
        // app starts is not GuideActivity.
        privacy.findViewById(R.id.btn_positive).performClick();
        GuideActivity guide = (GuideActivity) runUntilNextScreen();
        shoot(guide, null);
        // idleFor(500) gives the pager time to settle on page 3 before the shot.
        guide.guideViewPager.setCurrentItem(3);
        idleFor(500);
        shoot(guide, null);
        // Pager children are not kept in page order, so every child is checked and the start
        // button is clicked wherever it is visible.
        for (int i = 0; i < guide.guideViewPager.getChildCount(); i++) {
            View start = guide.guideViewPager.getChildAt(i).findViewById(R.id.start_btn);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        Activity main = runUntilNextScreen();
        // runFor(3000) gives the main screen thirty idle rounds to load before it is drawn.
        runFor(3000);
        shoot(main, null);

        // Nothing is reset between the two launches, so whatever the first pass saved is still
        // there for the second. No dialog is drawn in these shots.
        Activity again = launch();
        runFor(1500);
        shoot(again, null);
        shoot(runUntilNextScreen(), null);
    }

    /**
     * The launcher intent from the package manager is used so that the welcome screen starts with
     * the same intent a launcher would send. setup() takes the activity through create, start,
     * resume and visible.
     */
    private static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** Lets the app's timers run (and the stand-in answer) until it starts another screen, then starts it. */
    private static Activity runUntilNextScreen() {
        // The wait is bounded at 300 rounds, which is 300 × 100 = 30000 ms passed to idleFor plus
        // about 300 × 20 ms = 6 s of real sleep, before the exception below.
        for (int i = 0; i < 300; i++) {
            idleFor(100);
            // getNextStartedActivity removes the intent it returns, so each requested screen is
            // built here only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                try {
                    // The class comes from the intent's component name. asSubclass throws
                    // ClassCastException if that class is not an Activity.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    return Robolectric.buildActivity(type, next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The real sleep gives work on other threads, such as network answers, time to finish
            // between idle rounds.
            pause();
        }
        throw new IllegalStateException("the app started no other screen");
    }

    private static void runFor(long millis) {
        // Steps in units of 100: runFor(3000) makes 30 rounds and runFor(1500) makes 15. A value
        // that is not a multiple of 100 rounds up, so 150 would make two rounds.
        for (long t = 0; t < millis; t += 100) {
            idleFor(100);
            pause();
        }
    }

    private static void pause() {
        try {
            // InterruptedException is rethrown as an unchecked exception so that the helpers need
            // no throws clause.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private void shoot(Activity activity, Dialog dialog) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must already be set up.
        // A width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog over the screen. With a 1080×1920 root and a 900×600 dialog, the
            // canvas moves by (90, 660) before the dialog draws.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File dir = new File("target/screens");
        // An existing directory is fine, so the result is not checked. A directory that cannot be
        // made shows up as an error when the file is opened.
        dir.mkdirs();
        // shots is incremented before formatting, so the first file is named
        // 01-WelcomeActivity.png.
        String name = String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + (dialog != null ? " + " + dialog.getClass().getSimpleName() : "") + " -> " + name);
    }
}
