/*
 * Holds the prize record list; each record pairs a description string with a long timestamp.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 中奖记录，eshop/prize/record 的 data
 */
public class MyPrizeRecordEntity {
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        private String desc;
        /**
         * Declared long, so values beyond the int range fit; it reads 0 when absent.
         */
        private long timestamp;

        public String getDesc() {
            return desc;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
