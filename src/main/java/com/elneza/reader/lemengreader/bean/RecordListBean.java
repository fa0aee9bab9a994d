/*
 * Describes one recharge record: description, extra description and pay type as strings, an int
 * cost and a long timestamp, all read-only.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 一条充值记录
 */
public class RecordListBean {
    private String desc;
    private String exDesc;
    private String payType;
    private int cost;
    private long timestamp;

    public String getDesc() {
        return desc;
    }

    public String getExDesc() {
        return exDesc;
    }

    public String getPayType() {
        return payType;
    }

    public int getCost() {
        return cost;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
