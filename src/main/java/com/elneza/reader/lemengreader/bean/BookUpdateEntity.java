/*
 * Models the daily update response: data wraps one BookItemBean list, returned as stored.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 每日更新书籍（book/update/list），解析整个响应
 */
public class BookUpdateEntity {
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
