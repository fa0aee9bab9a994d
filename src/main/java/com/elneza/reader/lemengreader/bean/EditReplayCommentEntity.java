/*
 * Holds a business code and message plus one integer num, shared by several comment actions; num
 * is zero until set.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 评论、回复、点赞、评论总数的结果（data）
 */
public class EditReplayCommentEntity {
    private String busCode;
    private String busMsg;
    private int num;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public int getNum() {
        return num;
    }
}
