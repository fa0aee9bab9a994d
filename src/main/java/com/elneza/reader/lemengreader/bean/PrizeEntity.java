/*
 * Holds a draw result, the business code and message beside the prize code and its description,
 * all strings with no setters.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 抽奖结果，eshop/game/play 的 data
 */
public class PrizeEntity {
    private String busCode;
    private String busMsg;
    private String code;
    private String desc;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
