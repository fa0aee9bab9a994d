/*
 * Holds the whole guest-login response: a top-level reCode plus a nested data object with the user
 * id, member id, nick and header strings, all read only through getters.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 游客登录（login/guest/login），解析整个响应
 */
public class LoginEntity {
    private String reCode;
    private DataBean data;

    public String getReCode() {
        return reCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested type for the data member; its four string fields stay null unless the response
     * fills them.
     */
    public static class DataBean {
        private String userId;
        private String memberID;
        private String nick;
        private String header;

        public String getUserId() {
            return userId;
        }

        public String getMemberID() {
            return memberID;
        }

        public String getNick() {
            return nick;
        }

        public String getHeader() {
            return header;
        }
    }
}
