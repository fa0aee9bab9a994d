/*
 * Carries only busCode and busMsg for the task reward claim, both read-only.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 任务奖励领取结果，member/task/coupon 的 data
 */
public class GoodCommentGetEntity {
    private String busCode;
    private String busMsg;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }
}
