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

    public int getSupCard() {
        return supCard;
    }

    public void setSupCard(int supCard) {
        this.supCard = supCard;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }
}
