/*
 * Holds the result of a sign-in request: a business code and message, a coupon amount and the
 * running sign-in total, each with a plain getter and setter.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 签到后的信息
 **/

public class SignEntity {


    /**
     * busMsg : 签到成功
     * coupon : 10
     * busCode : 0
     * signTotal : 1
     */

    private String busMsg;
    /**
     * An int, so a value that is never set reads as 0.
     */
    private int coupon;
    /**
     * Text, "0" in the sample, so compare it with equals rather than against the number 0.
     */
    private String busCode;
    private int signTotal;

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

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getSignTotal() {
        return signTotal;
    }

    public void setSignTotal(int signTotal) {
        this.signTotal = signTotal;
    }

}
