/*
 * Holds one comment with its writer's nick and header, text, list type, add time, author flag,
 * like state, counts and reply list. Only the like flag, the like count and the divider flag have
 * setters here, so those three are the fields that can change after the bean is built.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 一条评论
 */
public class CommentsBean {
    private String commentCode;
    private String nick;
    private String header;
    private String content;
    private String listType;
    /**
     * A long time value; the shown code never formats or compares it.
     */
    private long addTime;
    private boolean author;
    private boolean praise;
    private int praiseNum;
    private int replyNum;
    private List<CommentsReplyBean> replyList;
    /**
     * The divider flag lives on the comment, not on a row. SocialTest checks that when a list is
     * rebound in another order, each row's divider follows its comment.
     */
    private boolean line;

    public String getCommentCode() {
        return commentCode;
    }

    public String getNick() {
        return nick;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

    public String getListType() {
        return listType;
    }

    public long getAddTime() {
        return addTime;
    }

    /**
     * Named with get rather than is, unlike isPraise and isLine.
     */
    public boolean getAuthor() {
        return author;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public List<CommentsReplyBean> getReplyList() {
        return replyList;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }
}
