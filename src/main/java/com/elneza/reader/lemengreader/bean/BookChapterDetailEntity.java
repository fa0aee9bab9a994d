package com.elneza.reader.lemengreader.bean;

/**
 * 章节内容，book/chapter/content 的 data
 */
public class BookChapterDetailEntity {
    private String busCode;
    private String busMsg;
    private String bookId;
    private String chapterId;
    private String auth;
    private int index;
    private String title;
    private String content;
    private int order;
    private int isCharge;
    private int isBuy;
    private int coin;
    private int coupon;
    private int price;
    private int status;
    private boolean buyOnce;
    private int buyType;
    private int totalWords;
    private int startWords;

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

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
