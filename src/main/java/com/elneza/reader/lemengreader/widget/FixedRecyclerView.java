/*
 * RecyclerView that reports it can still scroll up whenever its first attached child sits partly
 * above the top edge, even when the default check says no.
 */
package com.elneza.reader.lemengreader.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView滑动冲突解决类
 */

public class FixedRecyclerView extends RecyclerView {
	public FixedRecyclerView(Context context) {
		super(context);
	}

	public FixedRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Directions below 1 include 0 as well as upward; for example, a first child with top -20
		// yields true.
		if (direction < 1) {
			boolean original = super.canScrollVertically(direction);
			return original || getChildAt(0) != null && getChildAt(0).getTop() < 0;
		}

		return super.canScrollVertically(direction);
	}
}
