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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private int count;
        private List<ChapterBean> chapterList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ChapterBean> getChapterList() {
            return chapterList;
        }

        public void setChapterList(List<ChapterBean> chapterList) {
            this.chapterList = chapterList;
        }
    }
}
