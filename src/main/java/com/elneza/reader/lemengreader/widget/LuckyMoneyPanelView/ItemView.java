/*
 * Contract for one prize cell: toggle its focused look and load its image from a URL.
 */
package com.elneza.reader.lemengreader.widget.LuckyMoneyPanelView;

public interface ItemView {
    void setFocus(boolean focused);

    void setImgResource(String imgUrl);
}
