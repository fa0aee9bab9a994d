/*
 * Bundles the business code and message with the task list, whose items are the separate
 * TaskListBean type.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 任务列表，member/task/list 的 data
 */
public class TaskListEntity {
    private String busCode;
    private String busMsg;
    private List<TaskListBean> taskList;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }
}
