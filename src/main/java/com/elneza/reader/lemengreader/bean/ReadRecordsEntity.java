/*
 * Wraps the reading-record response's data object, whose single member is a BookItemBean list.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 阅读记录（book/read/record），解析整个响应
 */
public class ReadRecordsEntity {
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
