package com.elneza.reader.lemengreader.bean;

/**
 * 邀请信息，member/invite/list 的 data
 */
public class InviteMessageEntity {
    private String busCode;
    private String busMsg;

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
}
