/*
 * Holds only a string id, which can be replaced after construction.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 数据库中保留的表（DaoSession 中注册，应用内不读写）
 */
public class AuthorBean {
    private String _id;

    public AuthorBean(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
