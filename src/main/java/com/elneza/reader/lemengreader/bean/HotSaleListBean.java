/*
 * A mutable pair of strings, a list name and a list type, each with a getter and setter and no
 * validation.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 热销榜分类
 */
public class HotSaleListBean {
    private String listName;
    private String listType;

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }
}
