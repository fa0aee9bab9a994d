package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * 缓存工具: cache flags in their own preferences file, and deletion of cache folders.
 */
public class CacheUtil {
    private static final String PREF_NAME = "cache_util";
    /**
     * volatile lets the double-checked lock publish a fully constructed instance to other threads.
     */
    private static volatile CacheUtil instance;

    public static CacheUtil getInstance() {
        if (instance == null) {
            synchronized (CacheUtil.class) {
                if (instance == null) {
                    instance = new CacheUtil();
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes in the background and reports no failure.
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Deletes everything under path; the folder itself is removed only when deleteRoot is set.
     */
    public void deleteFile(String path, boolean deleteRoot) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path), deleteRoot);
    }

    private void deleteFile(File file, boolean deleteSelf) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles() returns null when the folder cannot be read, and then its contents are
            // left in place.
            if (children != null) {
                for (File child : children) {
                    // Children are always deleted, whatever deleteSelf says.
                    deleteFile(child, true);
                }
            }
        }
        if (deleteSelf) {
            // The delete result is ignored. A folder whose children could not be removed stays
            // behind.
            file.delete();
        }
    }

    /**
     * Looked up on each call, so the current application's file is always used.
     */
    private SharedPreferences preferences() {
        return ContextUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
