package com.elneza.reader.lemengreader.codec;

import java.nio.charset.Charset;

/**
 * 常用字符集。字段名沿用调用方使用的名字：b 为 US-ASCII，f 为 UTF-8。
 */
public class Charsets {

    /** US-ASCII */
    public static final Charset b = Charset.forName("US-ASCII");

    /** UTF-8 */
    public static final Charset f = Charset.forName("UTF-8");
}
