/*
 * Wraps the choice-recommendation response's data, whose only content is a BookItemBean list
 * returned as is.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 精选更多推荐（book/choice/recom），解析整个响应
 */
public class NewHandPickChoiceMoreRecom {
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
