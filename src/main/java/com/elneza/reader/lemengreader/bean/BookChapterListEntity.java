/*
 * Models the chapter directory response as a data wrapper holding a title, a count and ChapterBean
 * entries.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 章节目录（book/chapter/list），解析整个响应
 */
public class BookChapterListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private int count;
        private List<ChapterBean> chapterList;

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }

        /**
         * Returns the stored list itself, which stays null until something fills the field.
         */
        public List<ChapterBean> getChapterList() {
            return chapterList;
        }
    }
}
