package com.elneza.reader.lemengreader.widget.page;

/**
 * 翻页模式: how a dragged page moves. COVER slides the page being left over the next one, SLIDE
 * moves both pages side by side, NONE shows the new page only when the turn is done.
 */
public enum PageMode {
    COVER, SLIDE, NONE
}
