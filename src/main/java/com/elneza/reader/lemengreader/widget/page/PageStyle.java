/*
 * Each reading theme pairs a font colour resource with a background colour resource, and callers
 * read both ids through the getters.
 */
package com.elneza.reader.lemengreader.widget.page;

import android.support.annotation.ColorRes;

import com.elneza.reader.lemengreader.R;

/**
 * 页面的背景和字体颜色 (colour resources). NIGHT is used while night mode is on.
 */
public enum PageStyle {
    /**
     * Each constant lists the font colour first and the background second, matching the
     * constructor's order.
     */
    BG_0(R.color.nb_read_font_1, R.color.nb_read_bg_1),
    BG_1(R.color.nb_read_font_2, R.color.nb_read_bg_2),
    BG_2(R.color.nb_read_font_3, R.color.nb_read_bg_3),
    BG_3(R.color.nb_read_font_4, R.color.nb_read_bg_4),
    BG_4(R.color.nb_read_font_5, R.color.nb_read_bg_5),
    NIGHT(R.color.nb_read_font_night, R.color.nb_read_bg_night);

    /**
     * Both fields hold colour resource ids, not ARGB values, so they must be resolved through
     * resources before drawing.
     */
    private final int fontColor;
    private final int bgColor;

    PageStyle(@ColorRes int fontColor, @ColorRes int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
