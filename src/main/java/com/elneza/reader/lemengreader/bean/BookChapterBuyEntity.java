/*
 * Result of a single purchase: the business code and message, plus coin and coupon counts, read
 * only through getters.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 单章购买结果，eshop/chapter/buy 的 data
 */
public class BookChapterBuyEntity {
    private String busCode;
    private String busMsg;
    private int coin;
    private int coupon;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public int getCoin() {
        return coin;
    }

    public int getCoupon() {
        return coupon;
    }
}
