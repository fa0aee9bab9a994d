/*
 * Holds one banner's title, image, linked id, HTML and display type as strings read through
 * getters; nothing here interprets showType.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 书籍详情页的活动横幅
 */
public class ActBannerBean {
    private String title;
    private String img;
    private String relaId;
    private String html;
    private String showType;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getRelaId() {
        return relaId;
    }

    public String getHtml() {
        return html;
    }

    public String getShowType() {
        return showType;
    }
}
