package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 首页专题卡片；也是 book/recom/by/bid 的 data
 */
public class ThemeListBean {
    private String busCode;
    private String busMsg;
    private int type;
    private String theme;
    private String desc;
    private int percentage;
    private List<BookItemBean> bookList;

    public String getBusCode() {
        return busCode;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public void setBusMsg(String busMsg) {
        this.busMsg = busMsg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public List<BookItemBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookItemBean> bookList) {
        this.bookList = bookList;
    }
}
