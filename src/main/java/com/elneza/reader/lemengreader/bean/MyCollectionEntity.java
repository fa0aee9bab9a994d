/*
 * Wraps the shelf response's data object, which holds two separate lists of the same BookItemBean
 * type.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 书架（book/shelf/list），解析整个响应
 */
public class MyCollectionEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookItemBean> bookList;
        /**
         * Kept apart from bookList; either list is null when the data omits it.
         */
        private List<BookItemBean> recomList;

        public List<BookItemBean> getBookList() {
            return bookList;
        }

        public List<BookItemBean> getRecomList() {
            return recomList;
        }
    }
}
