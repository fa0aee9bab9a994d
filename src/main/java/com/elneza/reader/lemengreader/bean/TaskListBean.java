/*
 * Describes one task: id, type and description strings, an int coupon amount, and two booleans,
 * finish and receive, exposed through is-getters.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 一条任务
 */
public class TaskListBean {
    private String taskId;
    private String taskType;
    private String taskDesc;
    private int taskCoupon;
    private boolean finish;
    private boolean receive;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getTaskCoupon() {
        return taskCoupon;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isReceive() {
        return receive;
    }
}
