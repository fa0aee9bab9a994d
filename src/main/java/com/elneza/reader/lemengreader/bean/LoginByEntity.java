/*
 * Holds the login result: busCode and busMsg plus the user's ids, phone number, nick and header,
 * all read-only strings.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 手机号 / 第三方登录结果（data）
 */
public class LoginByEntity {
    private String busCode;
    private String busMsg;
    private String userId;
    /**
     * memberID is a separate field from userId; neither is derived from the other here.
     */
    private String memberID;
    private String phoneNum;
    private String nick;
    private String header;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public String getUserId() {
        return userId;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getNick() {
        return nick;
    }

    public String getHeader() {
        return header;
    }
}
