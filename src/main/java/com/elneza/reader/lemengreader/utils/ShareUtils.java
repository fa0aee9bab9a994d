/*
 * Opens the share panel for either a web link or an image with a caption, offering the same four
 * platforms in both cases. One listener, kept in a static field, answers a finished or a cancelled
 * share with a toast.
 */
package com.elneza.reader.lemengreader.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享: opens the share board for WeChat, Moments, QQ and QZone and reports the result in a
 * toast.
 */
public class ShareUtils {

    public static void shareWeb(Activity activity, UMWeb web) {
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Same panel as shareWeb, except that the caption text is added to the image.
     */
    public static void shareImage(Activity activity, UMImage image, String text) {
        new ShareAction(activity)
                .withText(text)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * One listener serves every share. onStart does nothing, so the user only sees a toast when a
     * share finishes or is cancelled.
     */
    private static final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享取消");
        }
    };
}
