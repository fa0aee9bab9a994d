/*
 * Shows, hides and colours the system bars of an activity's window. The status bar is hidden with
 * the window's fullscreen flag. The navigation bar and the transparent-status layout use
 * decor-view visibility flags, which one read-modify-write helper sets or clears.
 */
package com.elneza.reader.lemengreader.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏和导航栏的显示、隐藏与颜色
 */
public class SystemBarUtils {

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideNavBar(Activity activity) {
        // Immersive sticky keeps the navigation bar hidden after a swipe briefly brings it back;
        // showNavBar clears exactly the same two bits.
        setUiFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, true);
    }

    public static void showNavBar(Activity activity) {
        setUiFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, false);
    }

    /**
     * 透明状态栏: the content is laid out under the status bar.
     */
    public static void transparentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // These layout flags let the content run under the now transparent status bar, and they
        // keep the insets stable while bars are shown or hidden.
        setUiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    public static int getNavigationBarColor(Activity activity) {
        return activity.getWindow().getNavigationBarColor();
    }

    private static void setUiFlags(Activity activity, int flags, boolean add) {
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // All other visibility bits are kept: only the bits passed in are OR-ed in or masked out.
        decorView.setSystemUiVisibility(add ? (visibility | flags) : (visibility & ~flags));
    }
}
