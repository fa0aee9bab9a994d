/*
 * Models the update-date list response: data wraps entries that each carry a date string, a
 * weekday string and an integer currentDay.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 更新日期列表（book/date/list），解析整个响应
 */
public class BookDateEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DateListBean> dateList;

        public List<DateListBean> getDateList() {
            return dateList;
        }

        public static class DateListBean {
            private String date;
            private String weekDay;
            private int currentDay;

            public String getDate() {
                return date;
            }

            public String getWeekDay() {
                return weekDay;
            }

            /**
             * It is zero until set; no code here interprets its values.
             */
            public int getCurrentDay() {
                return currentDay;
            }
        }
    }
}
