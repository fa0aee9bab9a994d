package com.shizhefei.view.indicator.transition;

import android.view.View;

/**
 * Stand-in for ViewPagerIndicator's transition listener (library not served by any registry):
 * told for each tab how selected it is (0..1) as the pager moves.
 */
public interface OnTransitionListener {
    void onTransition(View tabView, int position, float selectPercent);
}
