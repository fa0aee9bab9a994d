/*
 * Maps the gift-list response used for rewarding a book. The outer layer holds data plus a return
 * code and message. DataBean carries the business status and giftList. Each DataChildBean
 * describes one gift's cost, count, id, value, image and name as public fields.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 书籍打赏礼物
 */

public class GiftEntity {

    /**
     * data : {"busCode":"0","giftList":[{"giftCost":1,"giftNum":1,"giftId":"120","giftValue":1,"giftName":"花花"}],"busMsg":"奖励列表拉取成功"}
     * reCode : R00000
     * reMsg : OK
     */

    public DataBean data;
    public String reCode;
    public String reMsg;

    public static class DataBean {
        /**
         * busCode : 0
         * giftList : [{"giftCost":1,"giftNum":1,"giftId":"120","giftValue":1,"giftName":"花花"}]
         * busMsg : 奖励列表拉取成功
         */

        public String busCode;
        public String busMsg;
        public List<DataChildBean> giftList;

        public static class DataChildBean {
            /**
             * giftCost : 1
             * giftNum : 1
             * giftId : 120
             * giftValue : 1
             * giftName : 花花
             */

            public int giftCost;
            public int giftNum;
            /**
             * giftId is a String, matching the quoted "120" in the sample, so compare it with
             * equals.
             */
            public String giftId;
            public int giftValue;
            /**
             * giftImg does not appear in the sample, so it stays null whenever a response leaves
             * it out.
             */
            public String giftImg;
            public String giftName;
        }
    }
}
