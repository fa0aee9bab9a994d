/*
 * Describes one locally uploaded book record: an id, the file path and a timestamp. It has a
 * constructor that sets all three and an empty one.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 本地上传书籍信息表
 */
public class LocalUploadedBookInfo {

    /**
     * Boxed Long rather than long, so both _id and timeStamp can be null, and unboxing a null into
     * a long throws NullPointerException.
     */
    private Long _id;
    private String localBookPath;
    private Long timeStamp;

    public LocalUploadedBookInfo(Long _id, String localBookPath, Long timeStamp) {
        this._id = _id;
        this.localBookPath = localBookPath;
        this.timeStamp = timeStamp;
    }

    /**
     * Leaves all three fields null; set them before reading through the getters into primitive
     * types.
     */
    public LocalUploadedBookInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getLocalBookPath() {
        return localBookPath;
    }

    public void setLocalBookPath(String localBookPath) {
        this.localBookPath = localBookPath;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
