package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionListener;

/**
 * Stand-in for ViewPagerIndicator's Indicator (library not served by any registry): a row of tab
 * views made by an adapter, one of them selected, that follows a pager's movement.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }
}
