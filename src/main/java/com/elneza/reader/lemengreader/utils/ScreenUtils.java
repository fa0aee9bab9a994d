/*
 * Reads screen measurements through the application context: the full display size through the
 * window manager, and the heights of the status and navigation bars, looked up by name among the
 * platform's dimension resources.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 屏幕的真实尺寸（含状态栏和导航栏）
     */
    public static DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) ContextUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics counts the area under the system bars too, unlike the metrics of the app
        // window alone.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    private static int getSystemDimen(String name) {
        Resources resources = ContextUtils.getContext().getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for a name the platform does not define, and the height then
        // comes out as 0 px.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
