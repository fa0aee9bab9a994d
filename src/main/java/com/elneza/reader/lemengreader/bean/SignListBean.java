/*
 * Describes one day in a sign-in list: a coupon count, a short date string, a description, whether
 * it is signed and whether it is today, plus a supCard count. Each field has a plain getter and
 * setter.
 */
package com.elneza.reader.lemengreader.bean;

public class SignListBean {

    private int coupon; // 优惠券数量

    /**
     * Kept as a four-character string, as in the comment's example, so leading zeros survive.
     * Parse it before doing any date arithmetic.
     */
    private String date; // 日期（0104）

    private String desc; // 签 奖  描述

    private boolean signed; // 是否签到

    private boolean today; // 是否今天

    private int supCard;

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Boolean getters here use the is prefix, unlike getSigned and getRepAuthor elsewhere in this
     * package.
     */
    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public int getSupCard() {
        return supCard;
    }

    public void setSupCard(int supCard) {
        this.supCard = supCard;
    }
}
