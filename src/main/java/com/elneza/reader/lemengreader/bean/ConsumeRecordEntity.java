/*
 * Wraps the list of ConsumeListBean entries, returned as stored and null until set.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 消费记录，eshop/consume/record 的 data
 */
public class ConsumeRecordEntity {
    private List<ConsumeListBean> consumeList;

    public List<ConsumeListBean> getConsumeList() {
        return consumeList;
    }
}
