package com.elneza.reader.lemengreader.bean;

/**
 * 修改头像昵称结果，member/modify/info 的 data
 */
public class HeadNickInfoEntity {
    private String busCode;
    private String busMsg;
    private String nick;
    private String header;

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

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
