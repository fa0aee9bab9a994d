/*
 * Maps one page of red-packet grab records. DataBean carries the business status, a reported total
 * and detailList. Each DataChildBean holds one grab's amount, time, nick and avatar.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

public class RedPacketDetailItemEntity {

    /**
     * data : {"busCode":"0","busMsg":"红包领取用户详情获取成功","total":1,"detailList":[{"grabAmount":3,"grabTime":1522043880000}]}
     * reCode : R00000
     * reMsg : ok
     */

    public DataBean data;
    public String reCode;
    public String reMsg;

    public static class DataBean {
        /**
         * busCode : 0
         * busMsg : 红包领取用户详情获取成功
         * total : 1
         * detailList : [{"grabAmount":3,"grabTime":1522043880000}]
         */

        public String busCode;
        public String busMsg;
        public int total;
        public List<DataChildBean> detailList;

        public static class DataChildBean {
            /**
             * grabAmount : 3
             * grabTime : 1522043880000
             */

            public int grabAmount;
            /**
             * Needs a long: 1522043880000 in the sample is far beyond an int's maximum of
             * 2147483647.
             */
            public long grabTime;
            public String nick;
            public String avatar;
        }
    }
}
