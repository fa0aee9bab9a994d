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

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public void setBusMsg(String busMsg) {
        this.busMsg = busMsg;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }
}
