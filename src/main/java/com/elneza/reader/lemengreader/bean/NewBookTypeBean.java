/*
 * Pairs a category tag's name with its image string; both fields are read-only.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 分类标签
 */
public class NewBookTypeBean {
    private String typeName;
    private String img;

    public String getTypeName() {
        return typeName;
    }

    public String getImg() {
        return img;
    }
}
