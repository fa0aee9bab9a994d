package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import org.json.JSONObject;

/**
 * Stand-in for Alibaba's user feedback SDK (not served by any registry): there is no feedback
 * service, so init and the settings do nothing and opening the feedback page shows nothing.
 */
public class FeedbackAPI {

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void setTranslucent(boolean translucent) {
    }

    public static void setBackIcon(int resId) {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void openFeedbackActivity() {
    }
}
