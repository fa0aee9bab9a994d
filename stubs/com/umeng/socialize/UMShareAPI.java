package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng social's login API (not served by any registry): no QQ or WeChat is
 * reached, so authorising and fetching the profile answer onCancel (on the main thread, after
 * onStart) unless a test has set the data to answer with setTestResult, which then comes to
 * onComplete.
 */
public class UMShareAPI {

    private static UMShareAPI instance;
    private static Map<String, String> testResult;

    /** For tests: the data the next logins complete with; null goes back to cancelling. */
    public static void setTestResult(Map<String, String> data) {
        testResult = data;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /**
     * Empty here, while the real API needs this call from the activity to finish QQ logins; this
     * stub has already answered through answer().
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> data = testResult == null ? null : new HashMap<>(testResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (data != null) {
                    listener.onComplete(platform, action, data);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }
}
