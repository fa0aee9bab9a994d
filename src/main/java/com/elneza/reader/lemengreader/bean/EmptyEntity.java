package com.elneza.reader.lemengreader.bean;

/**
 * 无返回的实体类
 */

public class EmptyEntity {
    /**
     * data : {"busCode":"0","busMsg":""}
     * reCode : R00000
     * reMsg : OK
     */

    public DataBean data;
    /**
     * R00000 in the sample marks the overall response; success of the operation itself is read
     * from data.busCode, for example "0".
     */
    public String reCode;
    public String reMsg;

    /**
     * Used for calls that return only a status pair and no payload.
     */
    public static class DataBean {
        /**
         * busCode : 0
         * busMsg :
         */

        public String busCode;
        public String busMsg;
    }
}
