/*
 * Maps a red-packet list response. The outer layer holds data plus a return code and message, and
 * DataBean carries the business status, a total and envelopeList. Each DataChildBean is one packet
 * with its id, sender details, amounts, type and state flags.
 */
package com.elneza.reader.lemengreader.bean;

import java.io.Serializable;
import java.util.List;

public class RedPacketEntity {


    public DataBean data;
    public String reCode;
    public String reMsg;

    public static class DataBean {
        public String busCode;
        public String busMsg;
        public int total;
        public List<DataChildBean> envelopeList;

        /**
         * Only this inner class implements Serializable, so a single packet can go through Java
         * serialization while the outer response objects cannot.
         */
        public static class DataChildBean implements Serializable {

            public String envelopeId;
            public String avatar;
            public String envelopeNote;
            public String nick;
            public boolean grabed;
            public long createTime;
            public boolean finished;
            public boolean overdue;
            public int envelopeTotal;
            public String relaId;
            public int envelopeType;
            public int envelopeAmount;
            /**
             * read and answered default to false when not set.
             */
            public boolean read; // 是否已经阅读了红包消息
            public boolean answered; // 是否已经回答了红包问题

        }
    }
}
