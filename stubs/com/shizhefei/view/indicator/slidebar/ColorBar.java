package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for ViewPagerIndicator's ColorBar (library not served by any registry): a bar of one
 * colour and the given height at the bottom of the selected tab, as wide as the tab unless a
 * width is set, centred under it.
 */
public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public ColorBar setWidth(int width) {
        this.width = width;
        return this;
    }

    @Override
    public void draw(Canvas canvas, float tabLeft, float tabRight, int indicatorHeight) {
        float w = width > 0 ? width : tabRight - tabLeft;
        float left = (tabLeft + tabRight - w) / 2;
        canvas.drawRect(left, indicatorHeight - height, left + w, indicatorHeight, paint);
    }
}
