/*
 * Holds thirteen public string fields and nothing else, so callers set and read each field
 * directly with no checks or defaults.
 */
package com.elneza.reader.lemengreader.bean;

public class QQPayEntity {

    public String pubAcc;
    public String bargainorId;
    public String app;
    public String nonce;
    public String sigType;
    public String busMsg;
    public String tokenId;
    public String pubAccHint;
    public String timestamp;
    public String outorder;
    public String sig;
    public String busCode;
    public String param;

}
