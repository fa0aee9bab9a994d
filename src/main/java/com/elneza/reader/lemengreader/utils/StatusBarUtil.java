/*
 * Colours the status bar and switches its icons between dark and light on the activity's window.
 * The colour setters clear translucency, turn on system-bar background drawing and set the colour.
 * They then pass the icon choice to the same flag toggle the mode setters use, and on versions
 * below API 23 that toggle does nothing.
 */
package com.elneza.reader.lemengreader.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与图标深浅. "dark" means dark status bar icons (for a light bar).
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, String color, boolean dark) {
        // Color.parseColor throws IllegalArgumentException for a string that is neither a #RRGGBB
        // or #AARRGGBB value nor a colour name it knows.
        setColor(activity, Color.parseColor(color), dark);
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes, boolean dark) {
        setColor(activity, ContextCompat.getColor(activity, colorRes), dark);
    }

    /**
     * Before API 23 icons cannot be darkened, so the bar is made translucent instead.
     */
    public static void applyLegacyStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 浅色状态栏（深色图标）
     */
    public static void setLightMode(Activity activity) {
        setIconDark(activity, true);
    }

    /**
     * 深色状态栏（浅色图标）
     */
    public static void setDarkMode(Activity activity) {
        setIconDark(activity, false);
    }

    private static void setColor(Activity activity, int color, boolean dark) {
        Window window = activity.getWindow();
        // A translucent status bar would be drawn over the chosen colour, and the window only
        // paints a bar colour while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Both flags therefore
        // change before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setIconDark(activity, dark);
    }

    private static void setIconDark(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The current visibility flags are read and only the light-status-bar bit is changed, so
        // other bits such as a hidden navigation bar stay as they were.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
