package com.elneza.reader.lemengreader.bean;

/**
 * 自动购买开关，eshop/query/switch 与 eshop/change/switch 的 data
 */
public class AutoBuyEntity {
    private String busCode;
    private String busMsg;
    private int autoBuy;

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

    public int getAutoBuy() {
        return autoBuy;
    }

    public void setAutoBuy(int autoBuy) {
        this.autoBuy = autoBuy;
    }
}
