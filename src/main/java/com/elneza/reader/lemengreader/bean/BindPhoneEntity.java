/*
 * Holds the strings returned after a phone-binding request: a bind-type marker, a business code
 * and message, and a user name. Each has a plain getter and setter with no checks.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 手机绑定后返回的数据
 **/

public class BindPhoneEntity {
    private String bindType; // 绑定标识   bindType返回 “BIND”绑定、“SHOW”显示绑定、“ACQUIRE”获取验证码、“ALTER”修改绑定（增加修改绑定提示）
    private String busCode;
    private String busMsg;
    private String userName;

    /**
     * Returns the raw marker string. Nothing here checks it against the four values listed on the
     * field, so any other text, or null, passes through unchanged.
     */
    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
