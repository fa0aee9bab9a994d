package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.4's click listener (library not served by any registry): told the
 * position of the image that was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
