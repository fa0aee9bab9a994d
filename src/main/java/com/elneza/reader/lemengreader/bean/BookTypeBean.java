/*
 * Pairs a category name with its BookItemBean list; neither field has a setter.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 书城分类下的书籍
 */
public class BookTypeBean {
    private String typeName;
    private List<BookItemBean> bookList;

    public String getTypeName() {
        return typeName;
    }

    public List<BookItemBean> getBookList() {
        return bookList;
    }
}
