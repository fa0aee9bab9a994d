/*
 * Carries the business code and message beside the token, upload address and domain strings, all
 * read-only.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 上传凭证，qiniu/get/token 的 data：按 uploadUrl 上传后，头像地址为 domain + key
 */
public class QiniuTokenEntity {
    /**
     * Status fields arrive in the same object as the credential fields rather than in a wrapper.
     */
    private String busCode;
    private String busMsg;
    private String token;
    private String uploadUrl;
    private String domain;

    public String getBusCode() {
        return busCode;
    }

    public String getBusMsg() {
        return busMsg;
    }

    public String getToken() {
        return token;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getDomain() {
        return domain;
    }
}
