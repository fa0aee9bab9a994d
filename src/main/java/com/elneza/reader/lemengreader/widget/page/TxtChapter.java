/*
 * Holds one chapter's table-of-contents entry as plain fields with getters and setters and no
 * checks, so any value set, including null or an end before its start, comes back unchanged.
 */
package com.elneza.reader.lemengreader.widget.page;

/**
 * 目录中的一章. Server chapters carry link (the chapter id), auth and the charge/buy flags; local
 * chapters carry their start and end offsets in the book text.
 */
public class TxtChapter {
    private String bookId;
    private String link;
    private String title;
    /**
     * auth is only stored and returned here; nothing in this class reads it.
     */
    private String auth;
    private int isBuy;
    private int isCharge;
    /**
     * start and end default to 0, so a server chapter that never sets them reports an empty range
     * from 0 to 0.
     */
    private int start;
    private int end;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
