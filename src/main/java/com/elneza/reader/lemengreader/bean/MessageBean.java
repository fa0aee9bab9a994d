/*
 * Holds one message's id, text, image, show type and jump id as strings; with no setters, every
 * field stays null unless filled from outside.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 一条消息
 */
public class MessageBean {
    private String id;
    private String msg;
    private String msgImg;
    private String showType;
    private String jumpId;

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgImg() {
        return msgImg;
    }

    public String getShowType() {
        return showType;
    }

    public String getJumpId() {
        return jumpId;
    }
}
