/*
 * Models the related-books response: data holds two separate BookItemBean lists, one by the same
 * author and one of the same type.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 作者其他作品与同类书籍（book/detail/list），解析整个响应
 */
public class BookRelatedEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookItemBean> authorBookList;
        private List<BookItemBean> typeBookList;

        public List<BookItemBean> getAuthorBookList() {
            return authorBookList;
        }

        public List<BookItemBean> getTypeBookList() {
            return typeBookList;
        }
    }
}
