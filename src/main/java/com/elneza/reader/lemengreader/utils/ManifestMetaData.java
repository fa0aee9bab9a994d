/*
 * Reads one value from the meta-data Bundle of this package's application info, and offers typed
 * getters that cast or stringify it.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * description: 读取manifest文件里的meta-data的值
 */
public class ManifestMetaData {
    /**
     * 读取一个key的meta-data值
     */
    private static Object readMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.get returns null for a key that is absent.
            return info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // When the package is not found, this returns the text "null", not a null reference.
        return "null";
    }

    /**
     * 读取整型类型的meta-data
     */
    public static int getMetaDataInt(Context context, String key) {
        // Unboxing a missing key's null throws NullPointerException; the "null" fallback string
        // throws ClassCastException.
        return (Integer) readMetaData(context, key);
    }

    /**
     * 读取String类型的GetMetaData
     */
    public static String getMetaDataString(Context context, String key) {
        // Concatenation turns a missing key and the not-found fallback both into "null", and
        // renders numbers or booleans as text.
        return "" + readMetaData(context, key);
    }

    /**
     * 读取Boolean类型的GetMetaData
     */
    public static Boolean getMetaDataBoolean(Context context, String key) {
        // Returns null for a missing key.
        return (Boolean) readMetaData(context, key);
    }

    /**
     * 读取Object类型的GetMetaData
     */
    public static Object getMetaDataObject(Context context, String key) {
        return readMetaData(context, key);
    }

}
