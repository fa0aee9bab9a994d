package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for ViewPagerIndicator's OnTransitionTextListener (library not served by any
 * registry): blends each tab's text size and colour between the unselected and selected values
 * by how selected the tab is. The tab's text is the tab view itself if it is a TextView, else the
 * first TextView inside it.
 */
public class OnTransitionTextListener implements OnTransitionListener {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final float selectSize;
    private final float unSelectSize;
    private final int selectColor;
    private final int unSelectColor;

    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
    }

    @Override
    public void onTransition(View tabView, int position, float selectPercent) {
        TextView text = findText(tabView);
        if (text != null) {
            text.setTextColor((Integer) EVALUATOR.evaluate(selectPercent, unSelectColor, selectColor));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
