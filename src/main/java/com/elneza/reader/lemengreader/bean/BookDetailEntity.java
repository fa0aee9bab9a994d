/*
 * Models the book detail response: data carries a business code and message, the book's identity
 * and text, integer counters, price and discount, purchase and promotion flags, a
 * most-recent-chapter object and a banner list. Most members are read-only, but flowerNum and
 * tipNum have setters, so a caller can adjust those two counts in place after the object is filled
 * without fetching it again.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 书籍详情（book/query/detail），解析整个响应
 */
public class BookDetailEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String busCode;
        private String busMsg;
        private String bookId;
        private String title;
        private String author;
        private String cover;
        private String desc;
        private String tag;
        private String type;
        private int words;
        /**
         * isEnd and isShelve are int flags rather than booleans; this class does not interpret
         * their values.
         */
        private int isEnd;
        private int isShelve;
        private int chapterNum;
        private int collectNum;
        private int flowerNum;
        private int tipNum;
        private int price;
        private int discount;
        private boolean buy;
        private boolean buyOnce;
        private boolean limitFree;
        private boolean bookAuthor;
        private boolean envelopeRead;
        private String updateDate;
        /**
         * A nested object that is null until set, so callers must check it before reading order or
         * createTime.
         */
        private RecentBean recent;
        /**
         * Null until set; the getter hands back this same list, not a copy.
         */
        private List<ActBannerBean> actBanner;

        public String getBusCode() {
            return busCode;
        }

        public String getBusMsg() {
            return busMsg;
        }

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

        public String getTag() {
            return tag;
        }

        public String getType() {
            return type;
        }

        public int getWords() {
            return words;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public int getIsShelve() {
            return isShelve;
        }

        public int getChapterNum() {
            return chapterNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public int getFlowerNum() {
            return flowerNum;
        }

        /**
         * One of only two setters here, letting a shown count be updated locally; the change lives
         * only in this object.
         */
        public void setFlowerNum(int flowerNum) {
            this.flowerNum = flowerNum;
        }

        public int getTipNum() {
            return tipNum;
        }

        public void setTipNum(int tipNum) {
            this.tipNum = tipNum;
        }

        public int getPrice() {
            return price;
        }

        public int getDiscount() {
            return discount;
        }

        /**
         * These use a get prefix while bookAuthor and envelopeRead use is; both forms return the
         * raw field.
         */
        public boolean getBuy() {
            return buy;
        }

        public boolean getBuyOnce() {
            return buyOnce;
        }

        public boolean getLimitFree() {
            return limitFree;
        }

        public boolean isBookAuthor() {
            return bookAuthor;
        }

        public boolean isEnvelopeRead() {
            return envelopeRead;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public RecentBean getRecent() {
            return recent;
        }

        public List<ActBannerBean> getActBanner() {
            return actBanner;
        }

        public static class RecentBean {
            private int order;
            /**
             * Held as a long, so values beyond the int range are kept intact.
             */
            private long createTime;

            public int getOrder() {
                return order;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
