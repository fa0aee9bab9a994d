/*
 * The outer class has no members; only its nested DataBean holds the whole-book purchase result:
 * busCode and busMsg plus integer status, coin and coupon values.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 整本购买
 */
public class BookWholeBuyEntity {

    /**
     * eshop/book/buy 的 data
     */
    public static class DataBean {
        private String busCode;
        private String busMsg;
        private int status;
        private int coin;
        private int coupon;

        public String getBusCode() {
            return busCode;
        }

        public String getBusMsg() {
            return busMsg;
        }

        public int getStatus() {
            return status;
        }

        public int getCoin() {
            return coin;
        }

        public int getCoupon() {
            return coupon;
        }
    }
}
