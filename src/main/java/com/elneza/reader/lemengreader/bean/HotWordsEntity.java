/*
 * Models the hot search response: data holds two independent string lists, wordList and titleList,
 * with no link kept between their positions.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 热搜词（book/hot/word），解析整个响应
 */
public class HotWordsEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> wordList;
        private List<String> titleList;

        public List<String> getWordList() {
            return wordList;
        }

        public List<String> getTitleList() {
            return titleList;
        }
    }
}
