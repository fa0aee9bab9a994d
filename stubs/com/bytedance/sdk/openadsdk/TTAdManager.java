package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad manager (not served by any registry): hands out ad loaders; asks
 * for no permissions.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * Does nothing here, unlike Pangle, which may request permissions.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
