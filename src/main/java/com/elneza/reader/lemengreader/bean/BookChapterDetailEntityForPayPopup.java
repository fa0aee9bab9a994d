/*
 * Stored copy of a chapter reply's payment data. It has the same fields as BookChapterDetailEntity
 * except content, plus a Long _id key. The full constructor takes every field in declaration
 * order; the empty constructor and the setters allow building an instance field by field. Every
 * field has both a getter and a setter.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 付费章节弹窗信息表：未购买章节的价格、余额与购买方式，阅读页据此弹出购买窗口
 */
public class BookChapterDetailEntityForPayPopup {
    /**
     * A boxed Long, so it can be null, unlike the int fields, which default to 0.
     */
    private Long _id;
    private String auth;
    private String bookId;
    private String busCode;
    private String busMsg;
    private String chapterId;
    private int index;
    private String title;
    private int order;
    private int isCharge;
    private int isBuy;
    private int coin;
    private int coupon;
    /**
     * price, coin and coupon are kept as given; nothing here compares the balance with the price.
     */
    private int price;
    private int status;
    private boolean buyOnce;
    private int buyType;
    /**
     * The word counts are int, as in BookChapterDetailEntity, so values pass between the two
     * unchanged.
     */
    private int totalWords;
    private int startWords;

    /**
     * The argument order differs from BookChapterDetailEntity's field order (auth comes before
     * bookId and busCode), so copying between the two has to go field by field by name, not by
     * position.
     */
    public BookChapterDetailEntityForPayPopup(Long _id, String auth, String bookId, String busCode,
            String busMsg, String chapterId, int index, String title, int order, int isCharge,
            int isBuy, int coin, int coupon, int price, int status, boolean buyOnce, int buyType,
            int totalWords, int startWords) {
        this._id = _id;
        this.auth = auth;
        this.bookId = bookId;
        this.busCode = busCode;
        this.busMsg = busMsg;
        this.chapterId = chapterId;
        this.index = index;
        this.title = title;
        this.order = order;
        this.isCharge = isCharge;
        this.isBuy = isBuy;
        this.coin = coin;
        this.coupon = coupon;
        this.price = price;
        this.status = status;
        this.buyOnce = buyOnce;
        this.buyType = buyType;
        this.totalWords = totalWords;
        this.startWords = startWords;
    }

    /**
     * Leaves _id and the strings null, the ints 0 and buyOnce false.
     */
    public BookChapterDetailEntityForPayPopup() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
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

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getBuyOnce() {
        return buyOnce;
    }

    public void setBuyOnce(boolean buyOnce) {
        this.buyOnce = buyOnce;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public int getStartWords() {
        return startWords;
    }

    public void setStartWords(int startWords) {
        this.startWords = startWords;
    }
}
