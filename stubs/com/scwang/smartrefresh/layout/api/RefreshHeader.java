package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader (library not served by any registry): the
 * view shown above the content while it is pulled down or refreshing.
 */
public interface RefreshHeader {

    /** The header's own view. */
    View getView();

    /** Told when the pull passes (or falls back under) the refresh line, when refreshing starts
     * and when it ends. */
    void onStateChanged(int state);

    /**
     * The library passes RefreshState values here, not these ints.
     */
    int STATE_PULL = 0;
    int STATE_RELEASE = 1;
    int STATE_REFRESHING = 2;
    int STATE_FINISHED = 3;
    int STATE_FAILED = 4;
}
