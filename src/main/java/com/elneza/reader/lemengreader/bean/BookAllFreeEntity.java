/*
 * Mirrors the nested reply shape data.bookList, where each book has an id, title, author, cover,
 * description and int price. Callers reach the books through getData().getBookList(), and each of
 * these getters returns null unless that part was set.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 全部免费书籍（free/books），解析整个响应
 */
public class BookAllFreeEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The nested classes are static, so they can be built without an outer instance.
     */
    public static class DataBean {
        private List<BookListBean> bookList;

        public List<BookListBean> getBookList() {
            return bookList;
        }

        public static class BookListBean {
            private String bookId;
            private String title;
            private String author;
            private String cover;
            private String desc;
            private int price;

            public String getBookId() {
                return bookId;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getCover() {
                return cover;
            }

            public String getDesc() {
                return desc;
            }

            public int getPrice() {
                return price;
            }
        }
    }
}
