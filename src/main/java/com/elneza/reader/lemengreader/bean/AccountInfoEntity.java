/*
 * Has no setters and no constructor arguments, so its fields are only read through getters;
 * busCode and busMsg carry the server's business result alongside the coin, coupon and card counts
 * and the received flag.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 账户信息（书币、书券、补签卡），eshop/account/info 的 data
 */
public class AccountInfoEntity {
    private String busCode;
    private String busMsg;
    private int coin;
    private int coupon;
    private int supCard;
    private boolean received;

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

    public int getSupCard() {
        return supCard;
    }

    public boolean isReceived() {
        return received;
    }
}
