package com.elneza.reader.lemengreader.bean;

/**
 * 一条消费记录
 */
public class ConsumeListBean {
    private String bookTitle;
    private String chapterTitle;
    private int coinCost;
    private int couponCost;
    private long timestamp;

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public void setCoinCost(int coinCost) {
        this.coinCost = coinCost;
    }

    public int getCouponCost() {
        return couponCost;
    }

    public void setCouponCost(int couponCost) {
        this.couponCost = couponCost;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
