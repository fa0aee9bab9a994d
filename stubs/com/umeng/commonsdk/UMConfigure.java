package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common SDK setup (not served by any registry): there is no Umeng service
 * here, so initialising does nothing.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
