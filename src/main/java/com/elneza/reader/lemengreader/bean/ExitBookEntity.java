/*
 * Models the exit popup response: data holds one PopupBean and a BookItemBean list, each returned
 * as stored and null until set.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 退出弹窗（book/quit/popup），解析整个响应
 */
public class ExitBookEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PopupBean popup;
        private List<BookItemBean> bookList;

        public PopupBean getPopup() {
            return popup;
        }

        public List<BookItemBean> getBookList() {
            return bookList;
        }
    }
}
