/*
 * Holds the auto-buy setting as an int code, together with the business code.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 自动购买开关，eshop/query/switch 与 eshop/change/switch 的 data
 */
public class AutoBuyEntity {
    private String busCode;
    private int autoBuy;

    public String getBusCode() {
        return busCode;
    }

    public int getAutoBuy() {
        return autoBuy;
    }
}
