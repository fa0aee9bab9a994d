/*
 * Reads device and app facts from Android system services: phone number, version code, root
 * indicators, light sensor presence, running services by uid, package uid and real screen size.
 * Its main job is getDeviceId, which resolves one identifier by checking, in order, the in-memory
 * cache, a hidden file under NewFileUtil's storage path and shared preferences. Failing those, it
 * derives a new identifier from IMEI and MAC, or android_id, or a random UUID plus the current
 * time, hashes it with MD5Utils.md5 and writes it to both stores. The file path is fixed once when
 * the class loads, so NewFileUtil must be usable at that point.
 */
package com.elneza.reader.lemengreader.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.elneza.reader.lemengreader.LekuApplication;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {

    public static String placeholder = "";

    /**
     * Shared-preferences key that holds the identifier alongside the file copy.
     */
    private static final String deviceIdKey = "lk_devid";
    private static final String deviceIdFilePath;
    /**
     * In-memory cache filled by the first getDeviceId call, so later calls skip all storage and
     * system lookups.
     */
    private static String deviceId;

    static {
        deviceIdFilePath = NewFileUtil.INSTANCE.getStoragePath() + File.separator + ".LKDEVID";
    }

    /**
     * Any exception, such as a SecurityException when the phone permission is missing, yields ""
     * rather than propagating.
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String telNumber = telephonyManager.getLine1Number();
            return telNumber != null ? telNumber : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // The file is consulted before preferences, so a file value wins when the two differ.
        String deviceIdFromFile = readDeviceIdFile();



        StringBuilder localDeviceIdSb = new StringBuilder();

        try {
            if (!StringUtils.isBlank(deviceIdFromFile)) {
                deviceId = deviceIdFromFile;
                return deviceId;
            }

            deviceId = SharedPreUtils.getInstance().getString(deviceIdKey);
            if (!TextUtils.isEmpty(deviceId)) {
                // A value found only in preferences is copied back to the file, so the next cold
                // start finds it there.
                saveDeviceIdFile(deviceId);
                return deviceId;
            }

            // IMEI
            String imei = getTelephonyDeviceId(context);
            if (!StringUtils.isBlank(imei)) {
                localDeviceIdSb.append(imei);
            }

            // MAC
            String mac = getMacAddress();
            if (!StringUtils.isBlank(mac)) {
                localDeviceIdSb.append(mac);
            }

            // android_id is used only when neither IMEI nor MAC produced anything.
            if (localDeviceIdSb.length() <= 0) {
                // android_id
                String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!StringUtils.isBlank(androidId)) {
                    localDeviceIdSb.append(androidId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // An exception above leaves whatever was appended so far. Only an empty builder falls back
        // to a random UUID with the current time appended.
        if (localDeviceIdSb.length() <= 0) {
            localDeviceIdSb.append(UUID.randomUUID().toString() + System.currentTimeMillis());
        }

        // MD5
        deviceId = MD5Utils.md5(localDeviceIdSb.toString());
        SharedPreUtils.getInstance().putString(deviceIdKey, deviceId);
        saveDeviceIdFile(deviceId);
        return deviceId;
    }

    /**
     * Returns "" when the file does not exist, which getDeviceId treats as blank.
     */
    private static String readDeviceIdFile() {
        File deviceIdFile = new File(deviceIdFilePath);

        if (deviceIdFile.exists()) {
            return NewFileUtil.INSTANCE.readFileToString(deviceIdFilePath);
        }

        return "";
    }

    /**
     * Returns false only when the file is confirmed absent. An exception during the check falls
     * through to true.
     */
    public static boolean hasDeviceIdFile() {
        try {
            File deviceIdFile = new File(deviceIdFilePath);
            if (!deviceIdFile.exists()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return true;
    }

    /**
     * IMEI
     */
    private static String getTelephonyDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        assert tm != null;
        return tm.getDeviceId();
    }

    /**
     * @return MAC
     */
    private static String getMacAddress() {
        // Tries eth1 first and then wlan0. Each byte is written as two uppercase hex digits plus a
        // colon, and the trailing colon is removed, so bytes 0x0A, 0x1B give "0A:1B".
        StringBuffer sb = new StringBuffer();
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "";
            }
            byte[] addr = networkInterface.getHardwareAddress();
            for (byte b : addr) {
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    private static void saveDeviceIdFile(final String deviceId) {
        NewFileUtil.INSTANCE.writeString(deviceIdFilePath, deviceId);
    }

    public static int getVersionCode() {
        Context context = ContextUtils.getContext();
        PackageManager manager = context.getPackageManager();
        // Stays 1 when the package lookup fails or returns null.
        int code = 1;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                code = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Reports true as soon as an su binary exists in any of the five listed directories.
     */
    public static boolean isRooted() {
        String[] paths = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : paths) {
                File file = new File(path + "su");
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static Boolean hasNoLightSensor(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sm.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            return true;
        } else {
            return false;
        }
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getPackageName2() {
        return ContextUtils.getContext().getPackageName();
    }

    /**
     * Scans every running service that ActivityManager reports and returns true if any of them
     * runs under the given uid.
     */
    public static boolean hasRunningServiceForUid(int uid) {
        Context context = ContextUtils.getContext();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo>  serviceList = manager.getRunningServices(Integer.MAX_VALUE);

        boolean isRunning = false;
        if (serviceList.size() > 0) {
            for (ActivityManager.RunningServiceInfo e : serviceList) {
                if (uid == e.uid) {
                    isRunning = true;
                }
            }
        }

        return isRunning;
    }

    public static int getPackageUid(String packageName) {
        try {
            Context context = ContextUtils.getContext();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return applicationInfo.uid;
            }
        } catch (Exception ignore) {

        }
        // -1 means the package is unknown or the lookup threw.
        return -1;
    }

    public static int getScreenHeight() {
        int height = 0;
        final WindowManager windowManager = (WindowManager) LekuApplication.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);

        final Display defaultDisplay = windowManager.getDefaultDisplay();
        final Point point = new Point();
        // On KitKat and later, getRealSize includes system decoration such as the navigation bar.
        // The older getSize path reports only the area available to the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        height = point.y;
        return height;
    }

    public static int getScreenWidth() {
        int width = 0;
        final WindowManager windowManager = (WindowManager) LekuApplication.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);

        final Display defaultDisplay = windowManager.getDefaultDisplay();
        final Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        width = point.x;
        return width;
    }
}
