package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK entry point (not served by any registry): there is no ad
 * service, so no ad is ever filled and no reward given - unless a test calls setTestReward, after
 * which reward video loads fill an ad that, when shown, plays through and grants that reward.
 */
public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();
    static String testRewardName;
    static int testRewardAmount;

    /** For tests: make reward videos fill and grant this reward; a null name means no fill again. */
    public static void setTestReward(String rewardName, int rewardAmount) {
        testRewardName = rewardName;
        testRewardAmount = rewardAmount;
    }

    /**
     * Ignores its arguments; Pangle initialises from them.
     */
    public static TTAdManager init(Context context, TTAdConfig config) {
        return MANAGER;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
