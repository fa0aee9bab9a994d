/*
 * Describes one chapter in a book's chapter list: its id, title and position, its read,
 * authorization, purchase and charge states, and two word counts. The states are kept as ints or
 * strings exactly as they were set. Every field has a plain getter and setter that neither
 * validate nor convert anything.
 */
package com.elneza.reader.lemengreader.bean;

public class ChapterBean {
    private String chapterId;
    private int read; // 是否已经阅读
    private String title; // 标题
    /**
     * auth is a String, unlike the int flags around it, so its -1/0/1 states arrive as text such
     * as "1" and must be compared with equals, not ==.
     */
    private String auth; // 是否有授权 （-1无 0申请中 1通过）
    private int order; // 序号
    /**
     * isBuy, isCharge and read are plain ints that default to 0 when never set, which matches the
     * unpurchased and free meanings given in the comments.
     */
    private int isBuy; //是否已经购买（0未购买 1已购买）
    private int isCharge; //是否收费(0免费 1收费)
    private long totalWords; //自增自充章节字数	自充章节必返
    /**
     * startWords and totalWords are longs, so large running totals in long books cannot overflow
     * them.
     */
    private long startWords; //相对起始字数

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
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

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public long getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(long totalWords) {
        this.totalWords = totalWords;
    }

    public long getStartWords() {
        return startWords;
    }

    public void setStartWords(long startWords) {
        this.startWords = startWords;
    }
}
