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

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public int getTaskCoupon() {
        return taskCoupon;
    }

    public void setTaskCoupon(int taskCoupon) {
        this.taskCoupon = taskCoupon;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
