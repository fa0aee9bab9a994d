/*
 * Carries only a result code and message for responses with no payload, both read-only.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 无数据的结果（book/record/index、redenvelope/send），解析整个响应
 */
public class DataEntity {
    private String reCode;
    private String reMsg;

    public String getReCode() {
        return reCode;
    }

    public String getReMsg() {
        return reMsg;
    }
}
