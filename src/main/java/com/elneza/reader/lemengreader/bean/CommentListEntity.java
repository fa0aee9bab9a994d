/*
 * Holds a comment payload: a total count, a list of CommentsBean entries and a single detail
 * entry, so one class serves both list and detail results.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 评论列表与评论详情，comment/list 与 comment/detail 的 data
 */
public class CommentListEntity {
    private int total;
    private List<CommentsBean> commentList;
    private CommentsBean detail;

    public int getTotal() {
        return total;
    }

    public List<CommentsBean> getCommentList() {
        return commentList;
    }

    public CommentsBean getDetail() {
        return detail;
    }
}
