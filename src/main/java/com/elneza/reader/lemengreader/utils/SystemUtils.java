/*
 * Gathers identity and build facts for the app and device, reading through LekuApplication's
 * application context. The user id comes from stored preferences, with DeviceUtils as a fallback.
 * An Android-ID-based identifier is computed once and cached in SharedPreUtils. Version code and
 * name come from PackageManager, the channel from manifest metadata, and a model-plus-version
 * label is built from Build.MODEL. It can also launch MainActivity.
 */
package com.elneza.reader.lemengreader.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.MainActivity;
import com.elneza.reader.lemengreader.R;

public class SystemUtils {
    public static String getUserUid() {
        // The stored "user_uid" wins. The fallback is not written back, so every call with a blank
        // stored value asks DeviceUtils again.
        String userUid = SharedPreUtils.getInstance().getString("user_uid");
        if (StringUtils.isBlank(userUid)) {
            userUid = DeviceUtils.getDeviceId(LekuApplication.getAppContext());
        }
        return userUid;
    }

    public static String getAndroidId() {
        String userAndroidId = SharedPreUtils.getInstance().getString("user_androidId");
        if ("".equals(userAndroidId)) {
            String androidId = Settings.Secure.getString(LekuApplication.getAppContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
            // On a cache miss, the id is Settings.Secure.ANDROID_ID followed by Build.SERIAL, and
            // it is saved under "user_androidId" so later calls read it from preferences.
            userAndroidId = androidId + android.os.Build.SERIAL;
            if (!"".equals(userAndroidId)) {
                SharedPreUtils.getInstance().putString("user_androidId", userAndroidId);
            } else {
                if (!"".equals(SharedPreUtils.getInstance().getString("user_imei"))) {
                    userAndroidId = SharedPreUtils.getInstance().getString("user_imei");
                } else {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) LekuApplication.getAppContext().getSystemService(
                                Context.TELEPHONY_SERVICE
                                );
                        ActivityCompat.checkSelfPermission(LekuApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE);
                        // Without READ_PHONE_STATE, getDeviceId throws SecurityException. The
                        // catch only prints it, so the method returns whatever userAndroidId
                        // already held.
                        userAndroidId = telephonyManager.getDeviceId();
                        SharedPreUtils.getInstance().putString("user_imei", userAndroidId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return userAndroidId;
    }

    public static int getVersionCode(Context context) {
        // A null context falls back to the application context; getVersionName has no such
        // fallback and throws on null.
        if (context == null) {
            context = LekuApplication.getAppContext();
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // NameNotFoundException is only printed. packageInfo then stays null and reading
        // versionCode throws NullPointerException, and the same applies to versionName below.
        return packageInfo.versionCode;
    }

    public static String getUmengChannel() {
        return ManifestMetaData.getMetaDataString(LekuApplication.getAppContext(), "UMENG_CHANNEL");
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    public static String getDeviceInfo(Context context) {
        // For example, model "X1" with version name "2.3" gives "X1.2.3"; an empty model uses the
        // unknown_device string instead.
        String version = "." + getVersionName(context);
        String model = android.os.Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return context.getString(R.string.unknown_device) + version;
        }
        return model + version;
    }

    public static void openMainActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
