/*
 * Loads one rewarded video through the ad SDK, plays it as soon as it arrives, and finishes the
 * activity when the ad is closed. initPresenter creates the ad loader and starts
 * loadRewardVideoAd. The load callback stores the ad, attaches the interaction listener and calls
 * initToolbar, which shows the ad and drops the reference. Load errors and video errors share
 * loadRetryCount, so the two together allow one retry. A verified reward posts an EventBus message
 * whose id depends on the reward name.
 */
package com.elneza.reader.lemengreader.activity;

import android.util.DisplayMetrics;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.base.TTAD.TTAdManagerHolder;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.utils.ScreenUtils;
import com.elneza.reader.lemengreader.utils.SystemUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TTRewardVideoActivity extends BaseActivity {

    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Shared by onError and onVideoError; after the first retry it is 1, so neither path retries
     * again.
     */
    private int loadRetryCount = 0;

    @Override
    protected void initPresenter() {
        final TTAdManager manager = TTAdManagerHolder.get();
        // Permissions are requested before the loader is created and the ad is loaded.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        adNative = manager.createAdNative(context);
        // If the first createAdNative returns null, it is tried once more and the load proceeds
        // either way.
        if (adNative != null) {
            loadRewardVideoAd();
        } else {
            adNative = manager.createAdNative(context);
            loadRewardVideoAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both SDK references when the activity is destroyed.
        if (adNative != null) {
            adNative = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    /**
     * Shows the loaded ad over this activity, then nulls the field so a repeat call shows nothing.
     */
    private void initToolbar() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(TTRewardVideoActivity.this);
            rewardVideoAd = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_video;
    }

    private void loadRewardVideoAd() {

        DisplayMetrics realMetrics = ScreenUtils.getDisplayMetrics();
        // Falls back to 1080 by 1920 when the metrics report a width or height of zero or less.
        int expressViewWidth = realMetrics.widthPixels > 0 ? realMetrics.widthPixels : 1080;
        int expressViewHeight = realMetrics.heightPixels > 0 ? realMetrics.heightPixels : 1920;

        // Builds the request with the user's uid and a reward named 书币 with an amount of 3.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(expressViewWidth, expressViewHeight)            //广告图片大小
                .setRewardName("书币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID(SystemUtils.getUserUid())                            //用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1)                                      //期望视频的播放方向
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's own message is shown first, then the retry notice if one retry is
                // still left.
                ToastUtil.showToast(message);
                if (loadRetryCount < 1) {
                    ToastUtil.showToast("加载失败，重新加载中...");
                    loadRewardVideoAd();
                    loadRetryCount++;
                }
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Log.d("reward_ad", "onRewardVideoCached");
            }

            //视频广告素材加载完成的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored before the listener is attached, so initToolbar finds it below.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("reward_ad", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("reward_ad", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("reward_ad", "onAdClose");
                        // Closing the ad ends the activity, so this screen lasts only as long as
                        // the ad.
                        finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("reward_ad", "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        ToastUtil.showToast("出错");
                        if (loadRetryCount < 1) {
                            ToastUtil.showToast("加载失败，重新加载中...");
                            loadRewardVideoAd();
                            loadRetryCount++;
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only a verified reward posts a message. A reward named 书券 posts 6002 and
                        // any other name posts 6003; the request above names the reward 书币, so if
                        // that name comes back the result is 6003.
                        if (rewardVerify) {
                            if (rewardName.equals("书券")) {
                                EventBus.getDefault().post(new EventBusMessage(6002));
                            } else {
                                EventBus.getDefault().post(new EventBusMessage(6003));
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("reward_ad", "onSkippedVideo");
                    }
                });
                // Plays the ad at once, in the same callback that delivered it.
                initToolbar();
            }

        });
    }
}
