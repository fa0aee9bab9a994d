/*
 * Holds the sign-in rules response: a description, a business code and message, and flags for
 * timing and the activity period. It also holds consecutive and total sign counts, a supCard count
 * and the per-day SignListBean list. It only stores values, and each day's own state lives in the
 * list entries.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

public class SignWeekEntity {


    // 签到规则返回实体
    private String desc;
    private String busCode;
    private String busMsg;

    private boolean ableToPlay; // ableToPlay表示已在5点后

    /**
     * Stored separately from signTotal, and neither is derived from signList, so either can
     * disagree with a count of signed entries in the list.
     */
    private int signNum; // 表示连续完成签到天数

    private int signTotal; // 表示总签到天数

    /**
     * Null until set, and the given list reference is stored without copying.
     */
    private List<SignListBean> signList; //接收签到列表

    private boolean actDuration; // 表示是否在活动期间

    /**
     * Each SignListBean has its own supCard too. The two are independent fields and nothing here
     * keeps them in sync.
     */
    private int supCard;

    public String getBusCode() {
        return busCode;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public void setBusMsg(String busMsg) {
        this.busMsg = busMsg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isAbleToPlay() {
        return ableToPlay;
    }

    public void setAbleToPlay(boolean ableToPlay) {
        this.ableToPlay = ableToPlay;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public int getSignTotal() {
        return signTotal;
    }

    public void setSignTotal(int signTotal) {
        this.signTotal = signTotal;
    }

    public List<SignListBean> getSignList() {
        return signList;
    }

    public void setSignList(List<SignListBean> signList) {
        this.signList = signList;
    }

    public boolean isActDuration() {
        return actDuration;
    }

    public void setActDuration(boolean actDuration) {
        this.actDuration = actDuration;
    }

    public int getSupCard() {
        return supCard;
    }

    public void setSupCard(int supCard) {
        this.supCard = supCard;
    }
}
