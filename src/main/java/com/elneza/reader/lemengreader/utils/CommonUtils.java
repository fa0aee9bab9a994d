/*
 * Static helpers used across the app. They start activities, open outside apps through URIs, send
 * two user-service requests whose results are shown as toasts, and run a once-per-day check stored
 * in shared preferences. They also save and restore the system sound volume, check whether a
 * collection is empty, and check the network connection. The two network calls subscribe on the io
 * scheduler and observe on the main thread, so the toasts in their observers run on the main
 * thread.
 */
package com.elneza.reader.lemengreader.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

/**
 * 常用工具
 */
public class CommonUtils {

    /**
     * No new-task flag is added, so context should be an Activity.
     */
    public static void startActivity(Context context, Class<? extends AppCompatActivity> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void startActivityWithExtra(Context context, Class<? extends AppCompatActivity> clazz, String key, String value) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /**
     * 打开应用市场
     */
    public static void openAppMarket(Context context) {
        try {
            // When no installed app can handle the market URI, startActivity throws and the user
            // gets a toast.
            String str = "market://details?id=" + context.getPackageName();
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(str));
            context.startActivity(localIntent);
        } catch (Exception e) {
            ToastUtil.showToast("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    /**
     * 打开QQ扫码
     *
     * @param key QQ群key
     */
    public static void openQqQrCode(Activity context, String key) {
        Intent intent = new Intent();
        // The key is appended without encoding; if no app handles the intent, the failure is
        // swallowed silently.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 提交请求，失败时提示服务端返回的信息
     */
    public static void submitRedeemCode(String secretKey) {

        // A blank key returns without sending any request.
        if (StringUtils.isBlank(secretKey)) {
            return;
        }

        RetrofitHelper.getUserService()
                .finishTask(secretKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<EditReplayEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EditReplayEntity entity) {
                        handleEntity(entity);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleEntity(EditReplayEntity entity) {
                        // Success and request errors pass silently; a toast appears only when the
                        // reply has data and a bus code other than "0". For example, a bus code of
                        // "1" shows the server's busMsg.
                        if (entity == null || entity.getData() == null || !"0".equals(entity.getData().getBusCode())) {
                            if (entity != null && entity.getData() != null) {
                                ToastUtil.showToast(entity.getData().getBusMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Unlike submitRedeemCode, it has no blank check, so any id is sent.
     */
    public static void claimCoupon(String couponId) {
        RetrofitHelper.getUserService()
                .getShareCoupon(couponId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<EditReplayEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EditReplayEntity entity) {
                        handleEntity(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("出错了");
                    }

                    public void handleEntity(EditReplayEntity entity) {
                        // The success toast needs a reply with data and bus code "0"; any other
                        // reply, or a failed request, shows the generic error toast.
                        if (entity != null && entity.getData() != null && "0".equals(entity.getData().getBusCode())) {
                            if ("0".equals(entity.getData().getBusCode())) {
                                ToastUtil.showToast("双倍书券领取成功");
                            } else {
                                ToastUtil.showToast(entity.getData().getBusMsg());
                            }
                        } else {
                            ToastUtil.showToast("出错了");
                        }
                    }
                });
    }

    /**
     * 判断今天是否自上次记录后的新一天
     *
     * @param prefName 存储上次记录时间的key
     * @return 如果在这个key储存的内容为空，就记录当前时间然后返回true<br/>
     * 此后如果跟上次记录相隔至少1天，就更新记录并返回true，否则返回false。
     */
    public static boolean isNewDaySinceLast(String prefName) {
        long curentTimeMillis = System.currentTimeMillis();
        // The first call for a key stores the current time and returns true.
        if (SharedPreUtils.getInstance().getString(prefName).length() <= 0) {
            SharedPreUtils.getInstance().putString(prefName, Long.toString(curentTimeMillis));
            return true;
        }
        String oldCurrentTime = DateUtils.formatDuration(Long.valueOf(Long.parseLong(SharedPreUtils.getInstance().getString(prefName))));
        String nowTime = DateUtils.formatDuration(Long.valueOf(curentTimeMillis));
        // The number before the 天 marker in each formatted duration is taken as a day count. With
        // a stored count of 12 and a current count of 13, the method returns true and stores the
        // new time. With both counts at 12, it returns false and keeps the old time, so later
        // calls still compare against the last time that returned true. The stored string must be
        // a millisecond count written by this method.
        String oldTimestr = oldCurrentTime.substring(0, oldCurrentTime.indexOf("天"));
        String nowTimestr = nowTime.substring(0, nowTime.indexOf("天"));
        int old = Integer.parseInt(oldTimestr);
        int now = Integer.parseInt(nowTimestr);
        if (now - old >= 1) {
            SharedPreUtils.getInstance().putString(prefName, Long.toString(curentTimeMillis));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存系统声音通道的音量大小，音量不为0时设置为指定的volume值
     */
    public static void setStreamVolumeSaving(int volume) {
        AudioManager mAudioManager = (AudioManager) LekuApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // The current level is saved even when it is 0. A muted stream is then left muted, and
            // restoreStreamVolume later does nothing.
            int currentVolumeIndex = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            SharedPreUtils.getInstance().putInt("current_system_volume_index", currentVolumeIndex);
            if (currentVolumeIndex > 0) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
        }
    }

    /**
     * 恢复setStreamVolumeSaving保存的系统声音音量值
     */
    public static void restoreStreamVolume() {
        AudioManager mAudioManager = (AudioManager) LekuApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // Restores only a saved level above 0; a missing key defaults to 0 and nothing
            // changes. A saved 5 sets the stream back to 5.
            int currentVolumeIndex = SharedPreUtils.getInstance().getInt("current_system_volume_index", 0);
            if (currentVolumeIndex > 0) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, currentVolumeIndex, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }

        }
    }

    /**
     * 集合为空返回true，否则返回false
     */
    public static boolean isCollectionEmpty(Collection item) {
        // Null counts as empty.
        return item == null || item.isEmpty();
    }

    /**
     * 集合为空返回false，不为空返回true
     */
    public static boolean isCollectionNotEmpty(Collection item) {
        return item != null && !item.isEmpty();
    }

    /**
     * 获取网络状态连接状态。
     *
     * @return true表示网络已连接。
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) LekuApplication
                .getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // The check returns true as soon as any network in the list is CONNECTED, and false
            // when the service or the list is missing or empty.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
