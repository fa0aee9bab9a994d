/*
 * Holds the gift message list; each entry carries a sender nick, the book's id and name, and
 * message text, all read-only strings.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 打赏消息，gift/msg 的 data
 */
public class GiftMsgEntity {
    private List<DataChildBean> messageList;

    public List<DataChildBean> getMessageList() {
        return messageList;
    }

    /**
     * Nested static, so entries need no outer instance to be created.
     */
    public static class DataChildBean {
        private String nick;
        private String bookId;
        private String bookName;
        private String message;

        public String getNick() {
            return nick;
        }

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getMessage() {
            return message;
        }
    }
}
