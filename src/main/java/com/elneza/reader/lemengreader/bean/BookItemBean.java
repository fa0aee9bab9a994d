/*
 * Describes one book in the list responses, carrying identity, display text, reading progress and
 * shelf state. A few fields have setters (bookId, title, cover, index, isShelve, searchLine,
 * update, localFile), so callers can fill or adjust an item locally; the rest stay read-only once
 * populated.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 书籍条目，各列表接口共用
 */
public class BookItemBean {
    private String bookId;
    private String title;
    private String author;
    private String cover;
    private String img;
    private String desc;
    private String tag;
    private String keyword;
    /**
     * order is kept as a String, while currentOrder and maxOrder are ints, so the two kinds cannot
     * be compared without conversion.
     */
    private String order;
    private String recentChapter;
    private String readTime;
    private int collectNum;
    private int count;
    private int index;
    private int isEnd;
    private int isShelve;
    private int searchLine;
    private int currentOrder;
    private int maxOrder;
    private boolean newChapter;
    /**
     * update is an int despite the boolean-style getter name isUpdate, so that getter returns a
     * number, not true or false.
     */
    private int update;
    private boolean localFile;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getTag() {
        return tag;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getOrder() {
        return order;
    }

    public String getRecentChapter() {
        return recentChapter;
    }

    public String getReadTime() {
        return readTime;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    /**
     * index is freely writable; no range check is made here.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getIsShelve() {
        return isShelve;
    }

    public void setIsShelve(int isShelve) {
        this.isShelve = isShelve;
    }

    public int getSearchLine() {
        return searchLine;
    }

    public void setSearchLine(int searchLine) {
        this.searchLine = searchLine;
    }

    public int getCurrentOrder() {
        return currentOrder;
    }

    public int getMaxOrder() {
        return maxOrder;
    }

    public boolean isNewChapter() {
        return newChapter;
    }

    public int isUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    /**
     * Uses a get prefix though the field is boolean; it stays false until setLocalFile is called.
     */
    public boolean getLocalFile() {
        return localFile;
    }

    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }
}
