/*
 * Maps a red-packet detail response in three layers. The outer layer holds data plus a return code
 * and message. DataBean carries the business status, the packet as redEnvelope and a grab amount.
 * The packet's DataChildBean holds its amount, stock, balance, total and note, plus a nick and
 * avatar. All fields are public.
 */
package com.elneza.reader.lemengreader.bean;

public class RedPacketDetailEntity {

    /**
     * data : {"busCode":"0","busMsg":"红包详情获取成功","redEnvelope":{"envelopeAmount":100,"envelopeStock":8,"envelopeBalance":72,"envelopeNote":"恭喜发财,大吉大利","envelopeTotal":92},"grabAmount":0}
     * reCode : R00000
     * reMsg : ok
     */

    public DataBean data;
    public String reCode;
    public String reMsg;

    public static class DataBean {
        /**
         * busCode : 0
         * busMsg : 红包详情获取成功
         * redEnvelope : {"envelopeAmount":100,"envelopeStock":8,"envelopeBalance":72,"envelopeNote":"恭喜发财,大吉大利","envelopeTotal":92}
         * grabAmount : 0
         */

        public String busCode;
        public String busMsg;
        public DataChildBean redEnvelope;
        /**
         * 0 in the sample. An int also defaults to 0 when absent, so a missing value and a real
         * zero look the same.
         */
        public int grabAmount;

        public static class DataChildBean {
            /**
             * envelopeAmount : 100
             * envelopeStock : 8
             * envelopeBalance : 72
             * envelopeNote : 恭喜发财,大吉大利
             * envelopeTotal : 92
             */

            public int envelopeAmount;
            public int envelopeStock;
            public int envelopeBalance;
            /**
             * nick and avatar are absent from the sample and stay null unless the response
             * includes them.
             */
            public String nick;
            public String envelopeNote;
            public int envelopeTotal;
            public String avatar;
        }
    }
}
