/*
 * Computes MD5 digests of strings as lowercase hex: a full 32-character form, a 16-character
 * middle slice, and a variant that catches any exception and returns null.
 */
package com.elneza.reader.lemengreader.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @description:MD5运算
 */

public class MD5Utils {
    /**
     * Index 0–15 gives the hex character for that value.
     */
    private static final String HEX_DIGITS[] = {"0",
            "1",
            "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c",
            "d", "e", "f"};

    /**
     * 返回32位MD5加密后字符串
     */
    public static String md5(String origin) {
        String hashPwd = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] bytes = messageDigest.digest(origin.getBytes());
            StringBuffer sBuffer = new StringBuffer();
            for (byte b : bytes) {
                // Java bytes are signed. Adding 256 maps -128..-1 onto 128..255, so -1 becomes
                // 255, which prints as "ff".
                int digital = b;
                if (digital < 0) {
                    digital += 256;
                }
                // Pads single-digit values, so 10 prints as "0a" rather than "a"; this keeps the
                // output at 32 characters.
                if (digital < 16) {
                    sBuffer.append("0");
                }
                sBuffer.append(Integer.toHexString(digital));
            }
            hashPwd = sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashPwd;
    }

    /**
     * 返回16位MD5加密后字符串
     */
    public static String md5Short(String password) {
        String md5Str = md5(password);
        if (md5Str != null) {
            // Takes hex characters 8 through 23, the middle 16 of the 32.
            return md5Str.substring(8, 24);
        }
        return md5Str;
    }

    /**
     * 返回32位MD5加密后字符串，出错时不抛出异常
     */
    public static String md5Quiet(String data) {
        String md5 = null;
        try {
            // A null data throws NullPointerException here, which is caught, so the method returns
            // null.
            md5 = new String(data);
            md5 = toHex(MessageDigest.getInstance("MD5").digest(md5.getBytes()));
        } catch (Exception e) {
        }
        return md5;
    }

    public static String toHex(byte[] digest) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {

            int d = digest[i];
            if (d < 0) {
                d += 256;
            }
            // Splits a byte into its high and low nibble: 171 gives 10 and 11, which print as
            // "ab".
            int d1 = d / 16;
            int d2 = d % 16;
            sb.append(HEX_DIGITS[d1] + HEX_DIGITS[d2]);
        }
        return sb.toString();
    }
}
