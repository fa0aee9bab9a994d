package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng social's ShareAction (not served by any registry): nothing is shared, so
 * open() answers the callback onCancel (on the main thread, after onStart) unless a test has set
 * setTestResult(true), which answers onResult.
 */
public class ShareAction {

    private static boolean testShared;
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    /** For tests: whether the next shares succeed (true) or are cancelled (false, the default). */
    public static void setTestResult(boolean shared) {
        testShared = shared;
    }

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /** Opens the share board; with no board the first listed platform (if any) is answered. */
    public void open() {
        answer(displayList != null && displayList.length > 0 ? displayList[0] : null);
    }

    private void answer(final SHARE_MEDIA media) {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final boolean shared = testShared;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                if (shared) {
                    listener.onResult(media);
                } else {
                    listener.onCancel(media);
                }
            }
        });
    }
}
