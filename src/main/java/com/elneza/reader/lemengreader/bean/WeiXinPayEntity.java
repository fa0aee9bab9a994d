/*
 * Carries a payment order's fields as public strings, including its signature and a timestamp kept
 * as text.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 本类用于接收微信支付的参数
 */

public class WeiXinPayEntity {
    public String app;
    public String busCode;
    public String busMsg;
    public String nonce;
    public String param;
    public String partner;
    public String pkg;
    public String prepay;
    public String sign;
    public String timestamp;
}
