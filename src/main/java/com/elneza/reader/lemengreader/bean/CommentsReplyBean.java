/*
 * Holds one reply to a comment: when it was added, its text and reply code, two pairs of user and
 * nickname fields, and a boolean author flag for each side. Each field is private with a getter
 * and setter. The setters store values as given.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 评论回复实体
 */

public class CommentsReplyBean {

    /**
     * Stored as a long, so 13-digit millisecond values fit without overflow.
     */
    private long addTime;
    private String content;
    private String pRepUNick;
    private String pRepUser;
    private boolean repAuthor;
    private String replyCode;
    private String repMem;
    private String repUNick;
    private boolean pRepAuthor; //用户的作者标识

    /**
     * Accessor names keep the lowercase p after get and set, as in getpRepAuthor and setpRepUser.
     * Tools that derive property names from accessors depend on this exact spelling, so renaming
     * one changes what they map. Both author flags default to false when never set.
     */
    public boolean getpRepAuthor() {
        return pRepAuthor;
    }

    public void setpRepAuthor(boolean pRepAuthor) {
        this.pRepAuthor = pRepAuthor;
    }

    public boolean getRepAuthor() {
        return repAuthor;
    }

    /**
     * Writes to repAuthor even though the parameter is named replyAuthor.
     */
    public void setRepAuthor(boolean replyAuthor) {
        this.repAuthor = replyAuthor;
    }

    public String getReplyCode() {
        return replyCode;
    }

    public void setReplyCode(String replyCode) {
        this.replyCode = replyCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRepUNick() {
        return repUNick;
    }

    public void setRepUNick(String repUNick) {
        this.repUNick = repUNick;
    }

    public String getRepMem() {
        return repMem;
    }

    public void setRepMem(String repMem) {
        this.repMem = repMem;
    }

    public String getpRepUser() {
        return pRepUser;
    }

    public void setpRepUser(String pRepUser) {
        this.pRepUser = pRepUser;
    }

    public String getpRepUNick() {
        return pRepUNick;
    }

    public void setpRepUNick(String pRepUNick) {
        this.pRepUNick = pRepUNick;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }


}
