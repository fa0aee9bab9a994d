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

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public void setBusMsg(String busMsg) {
        this.busMsg = busMsg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
