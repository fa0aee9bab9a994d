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

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
