/*
 * Models the search response: data holds two BookItemBean lists, bookList and moreList, each
 * returned as stored and null until set.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 搜索结果（book/search/book），解析整个响应
 */
public class BookSearchEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookItemBean> bookList;
        private List<BookItemBean> moreList;

        public List<BookItemBean> getBookList() {
            return bookList;
        }

        public List<BookItemBean> getMoreList() {
            return moreList;
        }
    }
}
