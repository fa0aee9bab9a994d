package com.elneza.reader.lemengreader.bean;

/**
 * 章节点击统计（statis/chapter/click），解析整个响应
 */
public class ChpClickStatisticsEntity {
    private String reCode;
    private String reMsg;

    public String getReCode() {
        return reCode;
    }

    public void setReCode(String reCode) {
        this.reCode = reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public void setReMsg(String reMsg) {
        this.reMsg = reMsg;
    }
}
