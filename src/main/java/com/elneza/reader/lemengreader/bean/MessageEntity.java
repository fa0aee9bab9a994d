/*
 * Carries the message count next to the message list; messNum is its own int field and is not
 * computed from the list's size.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 消息数、消息列表、已读结果（data）
 */
public class MessageEntity {
    private String busCode;
    private int messNum;
    private List<MessageBean> messList;

    public String getBusCode() {
        return busCode;
    }

    public int getMessNum() {
        return messNum;
    }

    public List<MessageBean> getMessList() {
        return messList;
    }
}
