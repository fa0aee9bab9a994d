/*
 * Holds one icon entry's title, image, type and related string, all read-only; type and related
 * are plain strings with no parsing here.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 精选页图标入口
 */
public class IconItemBean {
    private String title;
    private String img;
    private String type;
    private String related;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getRelated() {
        return related;
    }
}
