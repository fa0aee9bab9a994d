/*
 * A ViewPager that ignores touch completely, so its pages only change when code selects them.
 */
package com.elneza.reader.lemengreader.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that cannot be swiped; pages change only through setCurrentItem.
 */
public class UnrollViewPager extends ViewPager {

    public UnrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets taps reach the page's child views, and returning false from
        // onTouchEvent keeps drags from scrolling the pager.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
