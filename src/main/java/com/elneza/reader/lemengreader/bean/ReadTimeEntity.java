/*
 * Holds the business code and the minutes count, an int that defaults to 0.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 阅读时长，member/read/update 的 data
 */
public class ReadTimeEntity {
    private String busCode;
    private int minutes;

    public String getBusCode() {
        return busCode;
    }

    public int getMinutes() {
        return minutes;
    }
}
