/*
 * Lists the two text encodings a local book can be read with, each carrying its standard Java
 * charset name.
 */
package com.elneza.reader.lemengreader.utils;

/**
 * 本地书籍的编码
 */
public enum Charset {
    UTF8("UTF-8"),
    GBK("GBK");

    private final String name;

    Charset(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
