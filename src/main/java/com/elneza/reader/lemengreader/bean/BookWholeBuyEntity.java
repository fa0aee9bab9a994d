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

        public void setBusCode(String busCode) {
            this.busCode = busCode;
        }

        public String getBusMsg() {
            return busMsg;
        }

        public void setBusMsg(String busMsg) {
            this.busMsg = busMsg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }
    }
}
