/*
 * Starts the ad SDK at most once per process and hands out its manager: init builds the config and
 * starts the SDK only while the static flag is unset, and get throws until init has run, so init
 * must come before any get.
 */
package com.elneza.reader.lemengreader.base.TTAD;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets the ad SDK up once for the process and hands out its ad manager.
 */
public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns, so if that call throws, the flag stays false and a
     * later init tries again.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    /**
     * The app name is this application's label as the package manager reports it, e.g. the title
     * shown under the launcher icon.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .appName(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString())
                .debug(false)
                .build();
    }
}
