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

    public void setData(DataBean data) {
        this.data = data;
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
        private RecentBean recent;
        private List<ActBannerBean> actBanner;

        public String getBusCode() {
            return busCode;
        }

        public void setBusCode(String busCode) {
            this.busCode = busCode;
        }

        public String getBusMsg() {
            return busMsg;
        }

        public void setBusMsg(String busMsg) {
            this.busMsg = busMsg;
        }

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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWords() {
            return words;
        }

        public void setWords(int words) {
            this.words = words;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public int getIsShelve() {
            return isShelve;
        }

        public void setIsShelve(int isShelve) {
            this.isShelve = isShelve;
        }

        public int getChapterNum() {
            return chapterNum;
        }

        public void setChapterNum(int chapterNum) {
            this.chapterNum = chapterNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public int getFlowerNum() {
            return flowerNum;
        }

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

        public boolean getBuyOnce() {
            return buyOnce;
        }

        public void setBuyOnce(boolean buyOnce) {
            this.buyOnce = buyOnce;
        }

        public boolean getLimitFree() {
            return limitFree;
        }

        public void setLimitFree(boolean limitFree) {
            this.limitFree = limitFree;
        }

        public boolean isBookAuthor() {
            return bookAuthor;
        }

        public void setBookAuthor(boolean bookAuthor) {
            this.bookAuthor = bookAuthor;
        }

        public boolean isEnvelopeRead() {
            return envelopeRead;
        }

        public void setEnvelopeRead(boolean envelopeRead) {
            this.envelopeRead = envelopeRead;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public RecentBean getRecent() {
            return recent;
        }

        public void setRecent(RecentBean recent) {
            this.recent = recent;
        }

        public List<ActBannerBean> getActBanner() {
            return actBanner;
        }

        public void setActBanner(List<ActBannerBean> actBanner) {
            this.actBanner = actBanner;
        }

        public static class RecentBean {
            private int order;
            private long createTime;

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
