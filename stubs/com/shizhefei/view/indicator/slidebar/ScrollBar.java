package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/**
 * Stand-in for ViewPagerIndicator's ScrollBar (library not served by any registry): the mark an
 * indicator draws under its selected tab, given that tab's left and right edges.
 */
public interface ScrollBar {
    void draw(Canvas canvas, float tabLeft, float tabRight, int indicatorHeight);
}
