/*
 * Reads and writes strings, ints and booleans in one private preferences file through a lazily
 * created singleton. The instance holds no data of its own; each call reaches the file through the
 * application context.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public class SharedPreUtils {
    private static final String SHARED_NAME = "lemeng_reader_pref";
    private static volatile SharedPreUtils instance;

    public static SharedPreUtils getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second null check stops two threads that both passed the first check
        // from each creating one.
        if (instance == null) {
            synchronized (SharedPreUtils.class) {
                if (instance == null) {
                    instance = new SharedPreUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A missing key gives "", never null.
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // get that follows already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences().getInt(key, def);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Looked up on each call, so the current application's file is always used.
     */
    private SharedPreferences preferences() {
        return ContextUtils.getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }
}
