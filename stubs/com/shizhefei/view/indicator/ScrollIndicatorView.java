/*
 * Forwards every Indicator call to one FixedIndicatorView with wrapTabs set. After setCurrentItem,
 * onPageScrolled and each layout, it scrolls so the bar's middle sits mid-view: a bar at 300..500
 * in a 400-wide view gives scrollTo 200, which HorizontalScrollView clamps to its range.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionListener;

/**
 * Stand-in for ViewPagerIndicator's ScrollIndicatorView (library not served by any registry): the
 * same tabs as FixedIndicatorView, each as wide as it needs (stretched when they all fit), in a
 * row that scrolls sideways to keep the selected tab in view.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabs;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new FixedIndicatorView(context);
        tabs.wrapTabs = true;
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabs.setAdapter(adapter);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        tabs.setCurrentItem(item, anim);
        follow();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        tabs.setOnItemSelectListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        tabs.setOnTransitionListener(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
        follow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        follow();
    }

    private void follow() {
        float[] edges = tabs.barEdges();
        if (edges != null && getWidth() > 0) {
            scrollTo((int) ((edges[0] + edges[1]) / 2 - getWidth() / 2f), 0);
        }
    }
}
