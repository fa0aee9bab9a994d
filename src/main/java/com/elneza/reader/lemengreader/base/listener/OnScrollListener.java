package com.elneza.reader.lemengreader.base.listener;

/**
 * Told how far a list has scrolled under the top bar: the bar's alpha while within range, and
 * once the list has scrolled past it.
 */
public interface OnScrollListener {

    void onAlphaChanged(float alpha);

    void onScrolledPast();
}
