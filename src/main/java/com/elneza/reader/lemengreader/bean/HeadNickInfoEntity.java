/*
 * Carries only busCode and busMsg for the profile change result, both read-only strings.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 修改头像昵称结果，member/modify/info 的 data
 */
public class HeadNickInfoEntity {
    private String busCode;
    private String busMsg;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }
}
