/*
 * Picks the resultStatus and result entries out of the raw payment result map; a null map leaves
 * both fields null, and other keys are ignored.
 */
package com.elneza.reader.lemengreader.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果，由 PayTask.payV2 返回的 Map 构造
 */
public class PayResultEntity {
    private String resultStatus;
    private String result;

    public PayResultEntity(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Compares each key with TextUtils.equals, which accepts a null key, so such an entry is
        // skipped without error.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
