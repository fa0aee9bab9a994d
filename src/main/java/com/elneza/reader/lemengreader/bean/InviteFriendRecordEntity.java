/*
 * Models the invite record response: data holds invited-user entries with name, header, time,
 * status and coupon.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 邀请记录（member/invite/record），解析整个响应
 */
public class InviteFriendRecordEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * Nested static class, so each entry stands alone without an outer instance.
         */
        public static class UserListBean {
            private String name;
            private String header;
            /**
             * time is a long while status and coupon are ints, each zero until set.
             */
            private long time;
            private int status;
            private int coupon;

            public String getName() {
                return name;
            }

            public String getHeader() {
                return header;
            }

            public long getTime() {
                return time;
            }

            public int getStatus() {
                return status;
            }

            public int getCoupon() {
                return coupon;
            }
        }
    }
}
