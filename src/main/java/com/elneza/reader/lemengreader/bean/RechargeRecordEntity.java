/*
 * Wraps the recharge record list, whose items use the top-level RecordListBean class.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 充值记录，eshop/charge/record 的 data
 */
public class RechargeRecordEntity {
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }
}
