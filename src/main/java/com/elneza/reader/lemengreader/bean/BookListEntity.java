/*
 * Models a book list response: data wraps a list of shared BookItemBean entries, null until
 * populated.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 书籍列表（book/type/books、book/tag/list、book/rank/list），解析整个响应
 */
public class BookListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookItemBean> bookList;

        public List<BookItemBean> getBookList() {
            return bookList;
        }
    }
}
