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

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public static class RecordListBean {
        private String desc;
        private long timestamp;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
