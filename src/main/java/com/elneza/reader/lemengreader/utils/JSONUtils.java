/*
 * Null-tolerant readers for org.json objects. Each returns the caller's fallback when the object
 * is null, the key is empty, or the value is missing or of the wrong kind, instead of throwing
 * JSONException.
 */
package com.elneza.reader.lemengreader.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON
 */

public class JSONUtils {
    public static String optString(JSONObject json, String key, String fallback) {
        if (json == null || TextUtils.isEmpty(key)) {
            return fallback;
        }

        try {
            // optString also treats an empty string value as missing, so "" gives the fallback.
            // Unlike the other readers, it does not print the exception.
            String value = json.getString(key);
            if (TextUtils.isEmpty(value)) {
                return fallback;
            }

            return value;
        } catch (JSONException e) {
            return fallback;
        }
    }

    public static long optLong(JSONObject json, String key, long fallback) {
        if (json == null || TextUtils.isEmpty(key)) {
            return fallback;
        }

        try {
            // getLong throws when the key is absent or its value cannot be read as a long; the
            // trace is then printed and the fallback returned.
            return json.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return fallback;
        }
    }

    public static JSONObject optJSONObject(JSONObject json, String key, JSONObject fallback) {
        if (json == null || TextUtils.isEmpty(key)) {
            return fallback;
        }

        try {
            return json.getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return fallback;
        }
    }

    public static JSONArray optJSONArray(JSONObject json, String key, JSONArray fallback) {
        if (json == null || TextUtils.isEmpty(key)) {
            return fallback;
        }

        try {
            return json.getJSONArray(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return fallback;
        }
    }
}
