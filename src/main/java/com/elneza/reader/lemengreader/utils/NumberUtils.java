/*
 * Number helpers: a one-decimal rounding, compact view counts using 万 and 亿 units, and parsers
 * that return a caller-supplied default instead of throwing. The parsers return the default
 * without logging for null or empty text, and print the stack trace before returning it for
 * unparsable or out-of-range text.
 */
package com.elneza.reader.lemengreader.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * description: 数值计算工具类
 */
public class NumberUtils {

    /**
     * 保留小数点后一位
     */
    public static float roundToOneDecimal(float f) {
        // The formatted text is parsed again, so the result is a float that may print with more
        // digits; the format uses a point separator whatever the locale, as parseFloat expects.
        return Float.parseFloat(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(f));
    }

    /**
     * 数字大于一万时转换成带“万”或“亿”单位的字符串
     */
    public static String formatCount(int bookViewCount) {
        // The bounds are inclusive: exactly 10000 prints as "1.0万", and 100000000 prints as
        // "1.0亿".
        if (bookViewCount >= 100000000) { //一亿
            // Example: 123456789 / 100000000 = 1.23456789, which rounds to 1.2 and prints as
            // "1.2亿".
            return roundToOneDecimal(bookViewCount / 100000000.0f) + "亿"; //单位：亿
        } else if (bookViewCount >= 10000) { //一万
            // Example: 15000 gives "1.5万". 99999 gives 9.9999, which rounds to "10.0万".
            return roundToOneDecimal(bookViewCount / 10000.0f) + "万"; //单位：万
        } else {
            // Values below 10000, including negatives, print as plain integers.
            return bookViewCount + "";
        }
    }

    /**
     * 转换成int，0为默认参数
     */
    public static int parseIntOrZero(String number) {
        return parseIntOrDefault(number, 0);
    }

    /**
     * 转换成int
     */
    public static int parseIntOrDefault(String number, int defaultValue) {
        int id;
        try {
            // Null or empty text returns the default without printing anything.
            if (TextUtils.isEmpty(number)) {
                return defaultValue;
            }
            // Non-numeric text or out-of-range values such as "2147483648" throw
            // NumberFormatException, which is caught below.
            id = Integer.parseInt(number);

            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String number, long defaultValue) {
        long id;
        try {
            if (TextUtils.isEmpty(number)) {
                return defaultValue;
            }
            id = Long.parseLong(number);

            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static float parseFloatOrZero(String number) {
        return parseFloatOrDefault(number, 0.0f);
    }

    public static float parseFloatOrDefault(String number, float defaultValue) {
        float id;
        try {
            if (TextUtils.isEmpty(number)) {
                return defaultValue;
            }
            // Float.parseFloat ignores surrounding whitespace and accepts forms such as "1e3".
            id = Float.parseFloat(number);

            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static double parseDoubleOrZero(String number) {
        return parseDoubleOrDefault(number, 0.0);
    }

    public static double parseDoubleOrDefault(String number, double defaultValue) {
        double id;
        try {
            if (TextUtils.isEmpty(number)) {
                return defaultValue;
            }
            id = Double.parseDouble(number);

            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Returns a value from 0 to max-1, or 0 when max is zero or negative; a new Random is created
     * on each call.
     */
    public static int randomInt(int max) {
        if (max > 0) {
            Random random = new Random();
            return random.nextInt(max);
        }

        return 0;
    }
}
