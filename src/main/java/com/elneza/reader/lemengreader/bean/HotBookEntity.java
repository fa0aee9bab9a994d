/*
 * Holds a busCode and a list of ThemeListBean groups under hotBook, both read-only.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 热门书籍，book/hot/books 的 data
 */
public class HotBookEntity {
    private String busCode;
    private List<ThemeListBean> hotBook;

    public String getBusCode() {
        return busCode;
    }

    public List<ThemeListBean> getHotBook() {
        return hotBook;
    }
}
