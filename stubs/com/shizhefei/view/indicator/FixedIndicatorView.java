/*
 * Each setAdapter rebuilds the tabs and passes old children to the adapter by index as convert
 * views. current, scrollPosition and scrollOffset are shared state. updateTabs marks only the
 * current tab selected. It gives the tab at scrollPosition 1 - offset and the next tab the offset,
 * so at 0.3 past tab 2, tab 2 gets 0.7 and tab 3 gets 0.3. barEdges moves the bar the same
 * fraction between those two tabs.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ViewPagerIndicator's FixedIndicatorView (library not served by any registry): the
 * adapter's tab views side by side sharing the width; a tap selects a tab, the selected tab is
 * marked selected, the scroll bar is drawn under it and the transition listener is told how
 * selected each tab is.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private OnItemSelectedListener itemSelectedListener;
    private ScrollBar scrollBar;
    private OnTransitionListener transitionListener;
    private int current;
    private int scrollPosition;
    private float scrollOffset;
    boolean wrapTabs;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter indicatorAdapter) {
        adapter = indicatorAdapter;
        buildTabs();
    }

    private void buildTabs() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View tab = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = current;
                    setCurrentItem(position, true);
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(tab, position, pre);
                    }
                }
            });
            LayoutParams lp = wrapTabs ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(tab, lp);
        }
        if (current >= count) {
            current = Math.max(0, count - 1);
        }
        setCurrentItem(current, false);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        current = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setScrollBar(ScrollBar bar) {
        scrollBar = bar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            float percent = i == scrollPosition ? 1 - scrollOffset : i == scrollPosition + 1 ? scrollOffset : 0;
            tab.setSelected(i == current);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i, percent);
            }
        }
        invalidate();
    }

    /** Left and right edges of the bar's place, moving from tab position towards the next. */
    float[] barEdges() {
        if (scrollPosition < 0 || scrollPosition >= getChildCount()) {
            return null;
        }
        View a = getChildAt(scrollPosition);
        View b = getChildAt(Math.min(scrollPosition + 1, getChildCount() - 1));
        return new float[]{a.getLeft() + (b.getLeft() - a.getLeft()) * scrollOffset,
                a.getRight() + (b.getRight() - a.getRight()) * scrollOffset};
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float[] edges = barEdges();
        if (scrollBar != null && edges != null) {
            scrollBar.draw(canvas, edges[0], edges[1], getHeight());
        }
    }
}
