/*
 * Adds spacing between grid items: a top gap of spacing times topMultiplier, none on the first
 * row, a 5 px bottom on items it takes for the last row, and left and right insets that share the
 * gap between columns evenly. Spacing is given in dp and stored in px. Without a span count only
 * the vertical offsets are set.
 */
package com.elneza.reader.lemengreader.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elneza.reader.lemengreader.utils.DensityUtil;

/**
 *  GridRecyclerView 的边距填充类
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    private static final int NO_SPAN_LIMIT = Integer.MAX_VALUE;

    private int spacing;
    private int spanCount;
    private int topMultiplier = 1;

    public GridSpacingItemDecoration(int spacing, int maxSpanCount) {
        this.spacing = DensityUtil.dp2px(spacing);
        this.spanCount = maxSpanCount;
    }

    public GridSpacingItemDecoration(int spacing, int maxSpanCount, int topMultiplier) {
        this.spacing = DensityUtil.dp2px(spacing);
        this.spanCount = maxSpanCount;
        this.topMultiplier = topMultiplier;
    }

    /**
     * The context is not used; spacing is fixed at 16 dp.
     */
    public GridSpacingItemDecoration(Context context, int maxSpanCount) {
        this.spacing = DensityUtil.dp2px(16.0F);
        this.spanCount = maxSpanCount;
    }

    public GridSpacingItemDecoration(int spacing) {
        this(spacing, NO_SPAN_LIMIT);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing * topMultiplier;

        int position = parent.getChildLayoutPosition(view);
        // getChildCount counts the child views the parent currently holds, and isLastRow compares
        // the position against that number.
        int totalCount = parent.getChildCount();

        if (isFirstRow(position)) {
            outRect.top = 0;
        }

        if(isLastRow(position,totalCount)){
            outRect.bottom = 5;
        }

        if (spanCount == NO_SPAN_LIMIT) {
            return;
        }

        // Each item gets spanSpacing in total; for spacing 30 px and 3 spans, spanSpacing is 20,
        // and columns 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0, so every gap between
        // neighbors adds up to 30.
        float spanSpacing = (spanCount -1) * spacing * 1f / spanCount;

        outRect.left = (int) (position % spanCount * (spacing - spanSpacing));
        outRect.right = (int) (spanSpacing - position % spanCount * (spacing - spanSpacing));
    }

    boolean isFirstRow(int pos) {
        return pos < (spanCount == NO_SPAN_LIMIT ? 1 : spanCount);
    }

    boolean isLastRow(int pos , int total){
        return total - pos <= spanCount;
    }

    boolean isFirstColumn(int pos) {
        return pos % spanCount == 0;
    }

    boolean isSecondColumn(int pos) {
        return isFirstColumn(pos -1);
    }

    boolean isLastColumn(int pos) {
        return isFirstColumn(pos + 1);
    }

    boolean isSecondToLastColumn(int pos) {
        return isLastColumn(pos + 1);
    }
}
