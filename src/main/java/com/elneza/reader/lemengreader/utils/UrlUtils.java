/*
 * Builds the shared request parameters and writes them into URLs. buildCommonParams collects the
 * user id, the Android id passed through MD5Utils.md5Quiet, fixed app labels, version code,
 * channel, package name and device label, mostly from SystemUtils. appendParams adds any map of
 * this kind to a URL as a query.
 */
package com.elneza.reader.lemengreader.utils;

import com.elneza.reader.lemengreader.LekuApplication;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {
    /**
     * Each call reads preferences and PackageManager again, so a failed package lookup in
     * SystemUtils throws from here.
     */
    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", SystemUtils.getUserUid());
        paramsMap.put("imei", MD5Utils.md5Quiet(SystemUtils.getAndroidId()));
        paramsMap.put("", "android");
        paramsMap.put("app", "novel");
        paramsMap.put("", String.valueOf(SystemUtils.getVersionCode(LekuApplication.getAppContext())));
        paramsMap.put("", SystemUtils.getUmengChannel());
        paramsMap.put("pkg", LekuApplication.getAppContext().getPackageName());
        paramsMap.put("phoneinfo", SystemUtils.getDeviceInfo(LekuApplication.getAppContext()));
        return paramsMap;
    }

    /**
     * Append parameters to url. When the url already has a query or fragment,
     * keys already given as parameters in the url are skipped.
     */
    public static String appendParams(String url, HashMap<String, String> map) {
        if (url != null && url.length() > 0) {
            // With an existing "?" or "#", each key is appended after "&" unless "?key=" or
            // "&key=" is already in the URL. So "a?x=1" with {x:2, y:3} gives "a?x=1&y=3". Values
            // are not URL-encoded, and HashMap order decides the parameter order.
            if (url.contains("?") || url.contains("#")) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    if (key != null && key.length() > 0 && !url.contains("?" + key + "=") && !url.contains("&" + key + "=")) {
                        url += "&" + key + "=" + val;
                    }
                }
            } else {
                // The first non-blank key follows "?" directly and later ones get "&". An empty
                // map, or one with only blank keys, leaves the URL ending in "?". A null or empty
                // URL is returned unchanged.
                url += "?";
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    if (url.endsWith("?")) {
                        if (key != null && key.length() > 0) {
                            url += key + "=" + val;
                        }
                    } else {
                        if (key != null && key.length() > 0) {
                            url += "&" + key + "=" + val;
                        }
                    }
                }
            }
        }
        return url;
    }
}
