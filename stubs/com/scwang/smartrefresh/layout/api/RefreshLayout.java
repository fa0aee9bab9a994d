package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (library not served by any
 * registry): what the refresh/load-more listeners receive, with the calls the app makes on it.
 */
public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enabled);
}
