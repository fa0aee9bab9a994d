/*
 * Maps a red-packet question response. The outer layer holds data plus a return code and message,
 * and DataBean carries the business status and one QuestionBean. That bean holds a title, a tip
 * and a list of AnswerBean options, each with an id and display text.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

public class RedPacketQuestionEntity {

    /**
     * data : {"busCode":"0","busMsg":"红包问题获取成功","question":{"questionTitle":"请选择你最喜欢的动画人物？","optionList":[{"optionId":1,"content":"闪电侠"},{"optionId":2,"content":"奥特曼"}],"questionTip":"回答正确，有可能中得100粮票哟！"}}
     * reCode : R00000
     * reMsg : ok
     */

    public DataBean data;
    public String reCode;
    public String reMsg;

    public static class DataBean {
        /**
         * busCode : 0
         * busMsg : 红包问题获取成功
         * question : {"questionTitle":"请选择你最喜欢的动画人物？","optionList":[{"optionId":1,"content":"闪电侠"},{"optionId":2,"content":"奥特曼"}],"questionTip":"回答正确，有可能中得100粮票哟！"}
         */

        public String busCode;
        public String busMsg;
        /**
         * Null if the response carries no question, so check it before reading optionList.
         */
        public QuestionBean question;

        public static class QuestionBean {
            /**
             * questionTitle : 请选择你最喜欢的动画人物？
             * optionList : [{"optionId":1,"content":"闪电侠"},{"optionId":2,"content":"奥特曼"}]
             * questionTip : 回答正确，有可能中得100粮票哟！
             */

            public String questionTitle;
            public String questionTip;
            public List<AnswerBean> optionList;

            public static class AnswerBean {
                /**
                 * optionId : 1
                 * content : 闪电侠
                 */

                public String optionId;
                public String content;
            }
        }
    }
}
