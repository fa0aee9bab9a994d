package com.umeng.socialize;

/**
 * Stand-in for Umeng social's platform keys (not served by any registry): nothing to configure
 * since no platform is reached.
 */
public class PlatformConfig {

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
