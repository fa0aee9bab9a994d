/*
 * Holds the user information response: a business code and message, a reading-minutes count, a
 * signed flag and a total sign count. It also holds a version string and an optional popup
 * described by PopupImgBean. Every field is private with a plain getter and setter. Nothing is
 * derived or checked, so callers see exactly what was stored.
 */
package com.elneza.reader.lemengreader.bean;

public class PersonInfoEntity  {


    /**
     * busMsg : 查询用户信息成功
     * minutes : 8.0
     * signed : false
     * busCode : 0
     * signTotal : 0
     */

    private String busMsg;
    private int minutes;
    private boolean signed;
    private String busCode;
    private int signTotal;
    /**
     * Kept as text, so comparing versions requires parsing; in string order "1.10" sorts before
     * "1.9".
     */
    private String version;
    /**
     * Null when the response carries no popup, so check it before reading its fields.
     */
    private PopupImgBean popupImg;

    public PopupImgBean getPopupImg() {
        return popupImg;
    }

    public void setPopupImg(PopupImgBean popupImg) {
        this.popupImg = popupImg;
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

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public boolean getSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public int getSignTotal() {
        return signTotal;
    }

    public void setSignTotal(int signTotal) {
        this.signTotal = signTotal;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Describes the popup as four strings: a title, an image, a related id and a show type. The
     * sample shows the first three as null with showType MALL_EVENT, so expect nulls even when the
     * popup object itself exists.
     */
    public static class PopupImgBean {
        /**
         * htitle : null
         * img : null
         * relaId : null
         * showType : MALL_EVENT
         */

        private String htitle;
        private String img;
        private String relaId;
        private String showType;

        public String getHtitle() {
            return htitle;
        }

        public void setHtitle(String htitle) {
            this.htitle = htitle;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getRelaId() {
            return relaId;
        }

        public void setRelaId(String relaId) {
            this.relaId = relaId;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }
    }
}
