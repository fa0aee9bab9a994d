/*
 * Drives the launcher activity along three start paths. A first run accepts the privacy dialog,
 * logs in as a guest, pages through the guide and lands on MainActivity. A run with a stored login
 * shows a skippable splash and moves on to MainActivity by itself. A first run that declines the
 * privacy dialog ends the app. Each path checks the preferences the screens write and the activity
 * each screen asks for next.
 */
package com.elneza.reader.lemengreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elneza.reader.lemengreader.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {
    /**
     * The package's launch intent is resolved instead of naming the class, so the manifest's
     * launcher entry is tested too.
     */
    private static WelcomeActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    @Test
    public void firstRunAgreesLogsInShowsGuideThenMain() {
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btn_positive).performClick();
        // The guest login goes over the network, so the test waits for the stored uid instead of
        // asserting at once.
        waitFor(() -> !SharedPreUtils.getInstance().getString("user_uid").isEmpty());
        assertTrue(SharedPreUtils.getInstance().getBoolean("privacy_policy", false));
        waitFor(() -> !SharedPreUtils.getInstance().getBoolean("isFirstIn", true));
        // Two seconds of looper time let the welcome screen's delayed move to the guide fire.
        idleFor(2000);

        GuideActivity guide = startNext(GuideActivity.class);
        guide.guideViewPager.setCurrentItem(3);
        idleFor(100);
        // back at the start and on to the second page, the recycled pages show no start button
        guide.guideViewPager.setCurrentItem(0);
        idleFor(100);
        guide.guideViewPager.setCurrentItem(1);
        idleFor(100);
        // Every page the pager still holds must hide start_btn; a recycled page that kept the
        // button from page 3 would fail here.
        for (int i = 0; i < guide.guideViewPager.getChildCount(); i++) {
            assertEquals(View.GONE, guide.guideViewPager.getChildAt(i).findViewById(R.id.start_btn).getVisibility());
        }
        // Back on the last page, only a visible start button is clicked, since the pager also
        // holds its neighbouring pages.
        guide.guideViewPager.setCurrentItem(3);
        idleFor(100);
        for (int i = 0; i < guide.guideViewPager.getChildCount(); i++) {
            View start = guide.guideViewPager.getChildAt(i).findViewById(R.id.start_btn);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }

        MainActivity main = startNext(MainActivity.class);
        String name = SharedPreUtils.getInstance().getString("user_name");
        // The name is read from the preferences first and the header is then polled, because it
        // fills in only after the screen's own network answer.
        waitFor(() -> name.equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
        assertEquals(4, main.mViewPager.getAdapter().getCount());
    }

    @Test
    public void nextRunShowsSplashAdWithCountdownThenMain() {
        loggedIn();
        WelcomeActivity welcome = launch();
        TextView skip = welcome.skipBg;
        // The skip view appears once the splash shows; 5000 ms of looper time let its countdown
        // run out, so MainActivity starts without a tap.
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        idleFor(5000);
        startNext(MainActivity.class);
    }

    @Test
    public void cancelInPrivacyDialogEndsTheApp() {
        WelcomeActivity welcome = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        // Declining finishes the welcome screen and leaves privacy_policy at its default of false.
        assertTrue(welcome.isFinishing());
        assertFalse(SharedPreUtils.getInstance().getBoolean("privacy_policy", false));
    }
}
