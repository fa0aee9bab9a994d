package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad loader (not served by any registry): a reward video load reports an
 * error (no ad filled), later on the main thread, unless a test has set a reward with
 * TTAdSdk.setTestReward, in which case it reports the ad loaded and cached.
 */
public class TTAdNative {

    public static final int NO_AD_CODE = 20001;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final String rewardName = TTAdSdk.testRewardName;
        final int rewardAmount = TTAdSdk.testRewardAmount;
        // No request is made; a fill comes only from setTestReward, unlike Pangle.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (rewardName == null) {
                    listener.onError(NO_AD_CODE, "no ad");
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(rewardName, rewardAmount));
                    listener.onRewardVideoCached();
                }
            }
        });
    }
}
