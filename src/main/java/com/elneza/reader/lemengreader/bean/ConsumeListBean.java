/*
 * Holds one spending entry: book and chapter titles, separate coin and coupon amounts as ints, and
 * a long timestamp, all read-only through getters.
 */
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

    public String getChapterTitle() {
        return chapterTitle;
    }

    public int getCoinCost() {
        return coinCost;
    }

    public int getCouponCost() {
        return couponCost;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
