/*
 * Wraps a data object with only busCode and busMsg; callers reach them through getData, which is
 * null until populated.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 只返回 busCode/busMsg 的操作结果，解析整个响应
 */
public class EditReplayEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String busCode;
        private String busMsg;

        public String getBusCode() {
            return busCode;
        }

        public String getBusMsg() {
            return busMsg;
        }
    }
}
