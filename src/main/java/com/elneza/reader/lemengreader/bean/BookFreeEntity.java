/*
 * Models the limited-free and discount list response in three levels: data holds themed groups,
 * each group has a theme, an end time and its own book list, and each book carries id, title,
 * cover, price, discount and a bought flag.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 限时免费 / 折扣好书（free/list），解析整个响应
 */
public class BookFreeEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FreeListBean> freeList;

        public List<FreeListBean> getFreeList() {
            return freeList;
        }

        public static class FreeListBean {
            private String theme;
            /**
             * Held as a long and zero until set; this class never compares it against any clock.
             */
            private long endTime;
            private List<BookListBean> bookList;

            public String getTheme() {
                return theme;
            }

            public long getEndTime() {
                return endTime;
            }

            public List<BookListBean> getBookList() {
                return bookList;
            }

            /**
             * Separate from BookItemBean, carrying only price, discount and a bought flag beyond
             * id, title and cover.
             */
            public static class BookListBean {
                private String bookId;
                private String title;
                private String cover;
                private int price;
                private int discount;
                private boolean buy;

                public String getBookId() {
                    return bookId;
                }

                public String getTitle() {
                    return title;
                }

                public String getCover() {
                    return cover;
                }

                public int getPrice() {
                    return price;
                }

                public int getDiscount() {
                    return discount;
                }

                public boolean getBuy() {
                    return buy;
                }
            }
        }
    }
}
