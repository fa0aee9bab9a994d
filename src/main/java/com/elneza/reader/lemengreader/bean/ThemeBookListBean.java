/*
 * Groups a theme name and description with its BookItemBean list; unlike ThemeListBean it has no
 * type, percentage or business fields.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 精选页专题
 */
public class ThemeBookListBean {
    private String theme;
    private String desc;
    private List<BookItemBean> bookList;

    public String getTheme() {
        return theme;
    }

    public String getDesc() {
        return desc;
    }

    public List<BookItemBean> getBookList() {
        return bookList;
    }
}
