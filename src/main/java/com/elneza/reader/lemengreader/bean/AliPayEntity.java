/*
 * Carries a single payment parameter string, read and written directly as a public field.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 本实体用于接收阿里支付的参数
 */

public class AliPayEntity {
    public String param; //传递给阿里支付的参数
}
