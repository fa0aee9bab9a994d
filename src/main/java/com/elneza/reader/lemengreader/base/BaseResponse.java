/*
 * Gson envelope for server replies: a payload of type T under "data", a status code under "reCode"
 * and a message under "reMsg".
 */
package com.elneza.reader.lemengreader.base;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    private static final String TAG = "BaseResponse";

    @SerializedName(value = "data")
    private T data;

    /**
     * The JSON key "reCode" differs from the field name, so Gson fills retCode only through this
     * annotation value; the code is kept as a String.
     */
    @SerializedName(value = "reCode")
    private String retCode;


    @SerializedName(value = "reMsg")
    private String retMsg;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "data=" + data +
                ", retCode=" + retCode +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }
}
