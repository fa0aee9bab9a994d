/*
 * Serves both as a homepage theme card and as a whole recommend-by-book response, so it carries
 * busCode and busMsg beside the card fields.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 首页专题卡片；也是 book/recom/by/bid 的 data
 */
public class ThemeListBean {
    private String busCode;
    private String busMsg;
    /**
     * type and percentage are ints that default to 0 when the data omits them.
     */
    private int type;
    private String theme;
    private String desc;
    private int percentage;
    private List<BookItemBean> bookList;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public int getType() {
        return type;
    }

    public String getTheme() {
        return theme;
    }

    public String getDesc() {
        return desc;
    }

    public int getPercentage() {
        return percentage;
    }

    public List<BookItemBean> getBookList() {
        return bookList;
    }
}
