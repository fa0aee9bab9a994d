/*
 * Stores one reading position per book as a bookId, a chapter number and a page position, either
 * all at once through the full constructor or one by one via setters after the no-argument
 * constructor.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 阅读记录表：每本书读到的章节与页
 */
public class BookRecordBean {
    // 所属的书的 id
    private String bookId;
    // 阅读到了第几章
    private int chapter;
    // 当前的页码
    private int pagePos;

    public BookRecordBean(String bookId, int chapter, int pagePos) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.pagePos = pagePos;
    }

    /**
     * Leaves bookId null and both positions zero.
     */
    public BookRecordBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
