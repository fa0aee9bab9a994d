/*
 * Read-only view of one chapter reply. It holds the identity (book, chapter, index, order), the
 * title and content, the payment data (charge and bought flags, price, coin, coupon, status, buy
 * type, buyOnce) and the word counts. The word counts are int here while BookChapterBean stores
 * them as long, so copying them across widens without loss, e.g. 3500 stays 3500.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 章节内容，book/chapter/content 的 data
 */
public class BookChapterDetailEntity {
    private String busCode;
    private String busMsg;
    private String bookId;
    private String chapterId;
    private String auth;
    private int index;
    private String title;
    /**
     * The whole chapter text is a single string.
     */
    private String content;
    private int order;
    private int isCharge;
    private int isBuy;
    private int coin;
    private int coupon;
    private int price;
    private int status;
    /**
     * This is the only boolean field; its getter is named getBuyOnce, not isBuyOnce.
     */
    private boolean buyOnce;
    private int buyType;
    private int totalWords;
    private int startWords;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getAuth() {
        return auth;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getOrder() {
        return order;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getCoin() {
        return coin;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public boolean getBuyOnce() {
        return buyOnce;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getTotalWords() {
        return totalWords;
    }

    public int getStartWords() {
        return startWords;
    }
}
