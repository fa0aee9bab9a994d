/*
 * Reads the system brightness mode and level, and overrides or clears the brightness of a single
 * activity window.
 */
package com.elneza.reader.lemengreader.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度: values are on the system scale 0-255.
 */
public class BrightnessUtils {

    public static boolean isAutoBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting is treated as manual mode.
            return false;
        }
    }

    public static int getScreenBrightness(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        // 125 is returned when the setting cannot be read.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * Sets this window's brightness only; the system setting is left alone.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamps to 1–255 before scaling to the window's 0–1 fraction: 128 gives about 0.502, and
        // an input of 0 or below still yields 1/255 rather than 0.
        lp.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        // The changed attributes take effect only once they are set back on the window.
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 跟随系统亮度
     */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE removes the window override, so the screen follows the system
        // setting again.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
