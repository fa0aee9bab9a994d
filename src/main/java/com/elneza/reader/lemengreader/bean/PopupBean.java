/*
 * Describes one exit-popup slot: title, description, image, related id, HTML and show type, all
 * held as strings with getters only.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 退出弹窗的活动位
 */
public class PopupBean {
    private String title;
    private String desc;
    private String img;
    private String relaId;
    private String html;
    private String showType;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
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
