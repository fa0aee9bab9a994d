package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (not served by any registry): there is no Alipay, so a
 * payment is never made and every call answers unpaid - resultStatus "6001" (cancelled by the
 * user) - unless a test has set another answer with setTestResult.
 */
public class PayTask {

    private static Map<String, String> testResult;

    /** For tests: the map the next payments answer; null goes back to the unpaid answer. */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, while Alipay's payV2 blocks until the payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (testResult != null) {
            return new HashMap<>(testResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
