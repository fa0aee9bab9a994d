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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<FreeListBean> freeList;

        public List<FreeListBean> getFreeList() {
            return freeList;
        }

        public void setFreeList(List<FreeListBean> freeList) {
            this.freeList = freeList;
        }

        public static class FreeListBean {
            private String theme;
            private long endTime;
            private List<BookListBean> bookList;

            public String getTheme() {
                return theme;
            }

            public void setTheme(String theme) {
                this.theme = theme;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public List<BookListBean> getBookList() {
                return bookList;
            }

            public void setBookList(List<BookListBean> bookList) {
                this.bookList = bookList;
            }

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

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getDiscount() {
                    return discount;
                }

                public void setDiscount(int discount) {
                    this.discount = discount;
                }

                public boolean getBuy() {
                    return buy;
                }

                public void setBuy(boolean buy) {
                    this.buy = buy;
                }
            }
        }
    }
}
