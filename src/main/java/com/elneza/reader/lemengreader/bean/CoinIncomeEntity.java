/*
 * Maps a coin-income response in three layers. The outer layer holds the data object plus a return
 * code and message. DataBean carries a business status, a reported total and the list of entries.
 * Each DataChildBean entry holds an amount, a creation time and a description. All fields are
 * public and have no accessors.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 钱包中书币收入的访问实体类
 */

public class CoinIncomeEntity {
    /**
     * data : {"busCode":"0","busMsg":"获取收入明细成功","list":[{"incomeId":2,"relaId":1,"coinAmount":200,"createTime":1529827975000,"detailDesc":"连续签到间隔三天额外奖励"},{"incomeId":1,"relaId":1,"coinAmount":200,"createTime":1527734789000,"detailDesc":"连续签到间隔三天额外奖励"}],"total":2,"retCode":"L00000","retMsg":"成功"}
     * reCode : R00000
     * reMsg :
     */

    public DataBean data;
    public String reCode;
    public String reMsg;

    public static class DataBean {
        /**
         * busCode : 0
         * busMsg : 获取收入明细成功
         * list : [{"incomeId":2,"relaId":1,"coinAmount":200,"createTime":1529827975000,"detailDesc":"连续签到间隔三天额外奖励"},{"incomeId":1,"relaId":1,"coinAmount":200,"createTime":1527734789000,"detailDesc":"连续签到间隔三天额外奖励"}]
         * total : 2
         * retCode : L00000
         * retMsg : 成功
         */

        public String busCode;
        public String busMsg;
        /**
         * total is the count the server reports, 2 in the sample. It is not computed from list, so
         * the two can disagree.
         */
        public int total;
        public String retCode;
        public String retMsg;
        /**
         * Entries in the sample also carry incomeId and relaId. DataChildBean has no fields for
         * them, so those values are not kept.
         */
        public List<DataChildBean> list;

        public static class DataChildBean {
            /**
             * incomeId : 2
             * relaId : 1
             * coinAmount : 200
             * createTime : 1529827975000
             * detailDesc : 连续签到间隔三天额外奖励
             */

            public int coinAmount;
            /**
             * A 13-digit value such as 1529827975000 needs a long; it is far beyond an int's
             * maximum of 2147483647.
             */
            public long createTime;
            public String detailDesc;
        }
    }
}
