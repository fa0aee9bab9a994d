/*
 * Keeps the reader's display and input settings in a preferences file of their own, reached
 * through a lazily created singleton that opens the file again on each call. Getters supply
 * defaults for keys that were never written. The page style is stored as its enum ordinal and
 * checked when it is read back.
 */
package com.elneza.reader.lemengreader.utils.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.elneza.reader.lemengreader.utils.ContextUtils;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.widget.page.PageStyle;

/**
 * 阅读器的设置, kept in their own preferences file so they carry over to the next book.
 */
public class ReadSettingManager {
    private static final String PREF_NAME = "read_setting";

    private static final String KEY_BRIGHTNESS = "read_brightness";
    private static final String KEY_BRIGHTNESS_AUTO = "read_brightness_auto";
    private static final String KEY_TEXT_SIZE = "read_text_size";
    private static final String KEY_TEXT_SIZE_DEFAULT = "read_text_size_default";
    private static final String KEY_PAGE_STYLE = "read_page_style";
    private static final String KEY_FULL_SCREEN = "read_full_screen";
    private static final String KEY_VOLUME_TURN_PAGE = "read_volume_turn_page";

    private static volatile ReadSettingManager instance;

    public static ReadSettingManager getInstance() {
        if (instance == null) {
            synchronized (ReadSettingManager.class) {
                if (instance == null) {
                    instance = new ReadSettingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 亮度 0-255
     */
    public int getBrightness() {
        return preferences().getInt(KEY_BRIGHTNESS, 100);
    }

    public void setBrightness(int brightness) {
        preferences().edit().putInt(KEY_BRIGHTNESS, brightness).apply();
    }

    public boolean isBrightnessAuto() {
        return preferences().getBoolean(KEY_BRIGHTNESS_AUTO, false);
    }

    public void setAutoBrightness(boolean auto) {
        preferences().edit().putBoolean(KEY_BRIGHTNESS_AUTO, auto).apply();
    }

    /**
     * 字号，单位px
     */
    public int getTextSize() {
        // An unsaved size falls back to getDefaultTextSize, which is computed on each call rather
        // than stored.
        return preferences().getInt(KEY_TEXT_SIZE, getDefaultTextSize());
    }

    public void setTextSize(int textSize) {
        preferences().edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }

    public int getDefaultTextSize() {
        return DensityUtil.dp2px(18);
    }

    public boolean isDefaultTextSize() {
        // This is a separate stored flag; it is not worked out by comparing the stored size with
        // the default size.
        return preferences().getBoolean(KEY_TEXT_SIZE_DEFAULT, false);
    }

    public void setDefaultTextSize(boolean isDefault) {
        preferences().edit().putBoolean(KEY_TEXT_SIZE_DEFAULT, isDefault).apply();
    }

    /**
     * The night style is never stored; night mode is a separate switch.
     */
    public PageStyle getPageStyle() {
        // The style is saved as its ordinal, so inserting or reordering PageStyle constants
        // changes which style a saved number stands for.
        int ordinal = preferences().getInt(KEY_PAGE_STYLE, PageStyle.BG_0.ordinal());
        PageStyle[] styles = PageStyle.values();
        // A number past the end of the enum, a negative one, or the night style all fall back to
        // BG_0; for example, a stored 9 when PageStyle has fewer constants gives BG_0.
        if (ordinal < 0 || ordinal >= styles.length || styles[ordinal] == PageStyle.NIGHT) {
            return PageStyle.BG_0;
        }
        return styles[ordinal];
    }

    public void setPageStyle(PageStyle pageStyle) {
        preferences().edit().putInt(KEY_PAGE_STYLE, pageStyle.ordinal()).apply();
    }

    public boolean isFullScreen() {
        return preferences().getBoolean(KEY_FULL_SCREEN, false);
    }

    public boolean isVolumeTurnPage() {
        return preferences().getBoolean(KEY_VOLUME_TURN_PAGE, false);
    }

    private SharedPreferences preferences() {
        // Fetched through the application context on each call, so the singleton never holds a
        // Context itself.
        return ContextUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
