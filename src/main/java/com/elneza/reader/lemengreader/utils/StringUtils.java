/*
 * Static text helpers that turn null or whitespace-only input into "", 0 or null instead of an
 * exception, and parse numbers leniently. They also do regex-based cleanup and validation,
 * generate random strings, parse colors with fallbacks, mask phone numbers and names, format dates
 * and convert between bytes and strings. Most methods call isBlank first. maskPhoneNumber builds
 * on isMobileNumber, maskName on isChineseText and splitToList, and joinDistinct on
 * replaceAllWith. Resource lookups go through the application context that LekuApplication
 * returns, so they need the application to be running.
 */
package com.elneza.reader.lemengreader.utils;

import android.graphics.Color;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.codec.Charsets;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Check if string is blank
     */
    public static boolean isBlank(String str) {
        // Trimming before the check makes whitespace-only input count as blank, so "  " becomes ""
        // and returns true.
        String s = str == null ? null : str.trim();
        return s == null || "".equals(s) || "".equalsIgnoreCase(s);
    }

    /**
     * Object to string
     */
    public static String objectToString(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    /**
     * Return empty string if blank
     */
    public static String emptyIfBlank(String str) {
        return defaultIfBlank(str, "");
    }

    /**
     * Return default if blank
     */
    public static String defaultIfBlank(String str, String defaultVal) {
        // If the default is blank too, the result is "" rather than that default, so the result is
        // never null; for example, defaultIfBlank(null, "  ") returns "".
        return isBlank(str) ? (isBlank(defaultVal) ? "" : defaultVal) : str;
    }

    /**
     * Null to zero
     */
    public static Integer nullToZero(Integer num) {
        return num == null ? 0 : num;
    }

    /**
     * Parse int or zero
     */
    public static int parseIntOrZero(String str) {
        // The blank check only trims for the test; the untrimmed string is what gets parsed. So "
        // 12" throws inside Integer.valueOf and yields 0, as does an overflowing value such as
        // "3000000000".
        if (isBlank(str)) {
            return 0;
        }
        int vl = 0;
        try {
            vl = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            // not a number: keep 0
        }
        return vl;
    }

    /**
     * Parse float or zero
     */
    public static float parseFloatOrZero(String str) {
        if (isBlank(str)) {
            return 0;
        }
        float vl = 0;
        try {
            vl = Float.valueOf(str);
        } catch (NumberFormatException e) {
            // not a number: keep 0
        }
        return vl;
    }

    /**
     * Parse long or null
     */
    public static Long parseLongOrNull(String str) {
        // There is no blank check: Long.valueOf(null) throws NumberFormatException, so null input
        // also returns null.
        Long vl = null;
        try {
            vl = Long.valueOf(str);
        } catch (NumberFormatException e) {
            // not a number: keep null
        }
        return vl;
    }

    /**
     * Parse long or zero
     */
    public static long parseLongOrZero(String str) {
        if (isBlank(str)) {
            return 0;
        }
        long vl = 0;
        try {
            vl = Long.valueOf(str);
        } catch (NumberFormatException e) {
            // not a number: keep 0
        }
        return vl;
    }

    /**
     * Split string to list
     */
    public static List<String> splitToList(String str, String chrLiterals) {
        // There are three outcomes: blank input gives a new empty list, a blank separator gives a
        // one-element list holding str, and otherwise chrLiterals is used as a regex. The split
        // branch returns the fixed-size list from Arrays.asList, so add or remove on it throws,
        // unlike the other two branches. String.split also drops trailing empty parts.
        if (isBlank(str)) {
            return new ArrayList<>();
        }
        if (isBlank(chrLiterals)) {
            List<String> list = new ArrayList<>();
            list.add(str);
            return list;
        } else {
            return Arrays.asList(str.split(chrLiterals));
        }
    }

    /**
     * Replace all ignoring case
     */
    public static String replaceAllIgnoreCase(String text, String regex, String replacement) {
        return replaceAllRegex(text, regex, replacement, true);
    }

    /**
     * Replace all regex with optional ignore case
     */
    public static String replaceAllRegex(String text, String regex, String replacement, boolean ignoreCase) {
        // The pattern is compiled on every call, and null text is matched as "". The replacement
        // follows Matcher rules, so "$1" refers to a captured group.
        Matcher m = ignoreCase ? Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(objectToString(text)) : Pattern.compile(regex).matcher(objectToString(text));
        String s = m.replaceAll(replacement);
        return s;
    }

    /**
     * Arithmetic rounding double to specified decimal places
     *
     * @param r_value       Double data number
     * @param decimal_place Remaining decimal places
     */
    public static double roundDouble(double r_value, int decimal_place) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored as 2.67499999...,
        // rounds to 2.67 at two places, not 2.68.
        BigDecimal bd = new BigDecimal(r_value);
        BigDecimal bl = bd.setScale(decimal_place, BigDecimal.ROUND_HALF_UP);
        return bl.doubleValue();
    }

    /**
     * Parse int or zero silently
     */
    public static int parseIntOrZeroQuiet(String str) {
        if (isBlank(str)) {
            return 0;
        }
        int vl = 0;
        try {
            vl = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            // not a number: keep 0
        }
        return vl;
    }

    /**
     * Remove two patterns from the string
     */
    public static String removeSpecialChars(String str) {
        if (isBlank(str)) {
            return "";
        }
        return str.replaceAll("", "").replaceAll("", "");
    }

    /**
     * Collapse repeated separators and remove duplicate parts
     */
    public static String joinDistinct(String str, String symbol) {
        // A blank symbol returns str untouched, null included.
        if (isBlank(symbol)) {
            return str;
        }
        String ss = replaceAllWith(str, symbol);
        if (isBlank(ss)) {
            return "";
        }
        // The symbol is used as a regex here. Parts are kept in first-seen order, with blanks and
        // repeats dropped.
        String[] arr = ss.split(symbol);
        if (arr == null || arr.length <= 0) {
            return ss;
        }
        List<String> list = new ArrayList<>();
        for (String s : arr) {
            if (!isBlank(s) && !list.contains(s)) {
                list.add(s);
            }
        }
        StringBuilder builder = new StringBuilder();
        if (symbol.startsWith("") && symbol.length() > 1) {
            symbol = symbol.substring(1);
        }
        // A leading separator in ss is carried over to the result.
        if (ss.startsWith(symbol)) {
            builder.append(symbol);
        }
        String ret = builder.toString();
        if (list != null && list.size() > 0) {
            for (String s : list) {
                builder.append(s);
                builder.append(symbol);
            }
            ret = builder.toString();
            if (!ss.endsWith(symbol) || (ss.endsWith(symbol) && ss.length() == 1)) {
                if (!isBlank(ret) && ret.length() > 1) {
                    ret = ret.substring(0, ret.length() - 1);
                }
            }
        }
        return ret;
    }

    /**
     * Remove special symbols
     */
    public static String removeSymbols(String str) {
        if (isBlank(str)) {
            return "";
        }
        return str.replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("", "");
    }

    /**
     * To upper case, empty string if blank
     */
    public static String toUpperSafe(String strTmp) {
        if (isBlank(strTmp)) {
            return "";
        }
        // toUpperCase() uses the default locale, so in a Turkish locale "i" becomes a dotted
        // capital I; toLowerSafe has the same locale dependence.
        return strTmp.toUpperCase();
    }

    /**
     * Check whether the string matches the pattern
     */
    public static Boolean isEmptyRegexMatch(String str) {
        // Unlike most helpers here, this one has no null guard: null input throws
        // NullPointerException from matches.
        Boolean flag = false;
        if (str.matches("")) {
            flag = true;
        }
        return flag;
    }

    /**
     * To lower case, empty string if blank
     */
    public static String toLowerSafe(String strTmp) {
        if (isBlank(strTmp)) {
            return "";
        }
        return strTmp.toLowerCase();
    }

    /**
     * Equals ignoring case safely
     */
    public static boolean equalsIgnoreCaseSafe(String str1, String str2) {
        // Null and blank map to "" through toLowerSafe, so (null, "  ") is also true. Nothing is
        // trimmed, so ("a ", "a") is false.
        if (str1 == null && str2 == null) {
            return true;
        }
        String s1 = StringUtils.toLowerSafe(str1);
        String s2 = StringUtils.toLowerSafe(str2);
        return s1.equals(s2);
    }

    /**
     * Check if the string is an 11-character number matching the pattern whose first two digits are 13 to 19
     */
    public static boolean isMobileNumber(String cellPhone) {
        Pattern pattern = Pattern.compile("");
        // Only an 11-character string that matches the pattern as a whole reaches the prefix
        // check; the first two characters are then read as a number, and 13 to 19 pass. For
        // example, a leading "15" passes and "12" fails.
        if (cellPhone != null && !"".equals(cellPhone) && cellPhone.length() == 11 && pattern.matcher(cellPhone).matches()) {
            String otherCellPhone = cellPhone.substring(0, 2);
            int hasOne = Integer.valueOf(otherCellPhone);
            return hasOne > 12 && hasOne <= 19;
        }
        return false;
    }

    /**
     * Check if character is numeric/digit
     */
    public static boolean isNumeric(String str) {
        // TextUtils.isDigitsOnly returns true for "" and throws on null. The second test retries
        // after stripping the pattern's matches from the string.
        if (android.text.TextUtils.isDigitsOnly(str)) {
            return true;
        } else if (TextUtils.isDigitsOnly(str.replaceAll("", ""))) {
            return true;
        }
        return false;
    }

    /**
     * Check if regex matches
     */
    public static Boolean containsPatternMatch(String str) {
        Boolean flag = false;
        String validate = "";
        Pattern pattern = Pattern.compile(validate);
        Matcher match = pattern.matcher(str);
        // find() accepts a match anywhere in str, while isMatchingPattern needs the whole text to
        // match.
        if (match.find()) {
            flag = true;
        }
        return flag;
    }

    /**
     * Replace all with specified string
     */
    public static String replaceAllWith(String str, String input) {
        if (isBlank(str)) {
            return "";
        }
        if (isBlank(input)) {
            return str;
        } else {
            // input is placed in the regex unescaped, so characters such as "." act as regex
            // syntax. As the replacement, "$" or "\" in input are read as group references or
            // escapes.
            String regix = "" + input + "";
            Pattern pat = Pattern.compile(regix);
            Matcher mat = pat.matcher(str);
            String dest = mat.replaceAll(input);
            return dest;
        }
    }

    /**
     * Join strings with separator
     */
    public static String join(List<String> list, String separator) {
        // A separator goes before every non-null element except the first. Null elements are
        // appended as the text "null" with no separator before them, so ["a", null, "b"] with ","
        // gives "anull,b". A null list throws.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            if (str != null && i > 0) {
                sb.append(separator);
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Parse long or zero
     */
    public static long parseLongSafe(String str) {
        if (isBlank(str)) {
            return 0;
        }
        long vl = 0;
        try {
            vl = Long.valueOf(str);
        } catch (NumberFormatException e) {
            // not a number: keep 0
        }
        return vl;
    }

    /**
     * Check if matches pattern
     */
    public static boolean isMatchingPattern(String text) {
        if (isBlank(text)) {
            return false;
        }
        Pattern pattern;
        Matcher matcher;

        String regex = "";

        pattern = Pattern.compile(regex);

        matcher = pattern.matcher(text);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replace special characters
     */
    public static String replaceSpecialChars(String text) {
        if (isBlank(text)) {
            return "";
        }
        // These are literal replacements, not regex, applied left to right; only the last one
        // substitutes a space instead of removing.
        return text.replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "")
                .replace("", " ");
    }

    /**
     * Remove punctuation marks
     */
    public static String removeMarks(String word) {
        if (isBlank(word)) {
            return "";
        }
        return word.replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "")
                .replace("", "");
    }

    /**
     * Generate random string
     */
    public static String randomString(int length) {
        Random random = new Random();
        // A length of zero or less picks a random length from 1 to 10; each character is then
        // drawn independently and uniformly from strLib.
        int strLength = (length > 0 ? length : random.nextInt(10) + 1);
        String[] strLib = new String[]
                { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "" };
        StringBuilder name = new StringBuilder();
        for (int index = 0; index < strLength; index++) {
            name.append(strLib[random.nextInt(strLib.length)]);
        }
        return name.toString();
    }

    /**
     * Generate random characters
     */
    public static String randomChars(int length) {
        Random random = new Random();
        // Lengths outside 1 to 100 fall back to 8: 0 gives 8, 150 gives 8 and 100 stays 100.
        int strLength = length <= 0 || length > 100 ? 8 : length;
        String[] strLib = new String[]
                { "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "" };
        StringBuilder name = new StringBuilder();
        for (int index = 0; index < strLength; index++) {
            name.append(strLib[random.nextInt(strLib.length)]);
        }
        return name.toString();
    }

    /**
     * Parse color if valid
     */
    public static int parseColorIfValid(String color, String defaultColor) {
        // The pattern must match the whole color string, and null color throws. The default is not
        // validated, and Color.parseColor throws IllegalArgumentException if it cannot parse it.
        if (!Pattern.matches("", color)) {
            color = defaultColor;
        }
        return Color.parseColor(color);
    }

    /**
     * Return the first matching character, or an empty string if none matches
     */
    public static String findFirstMatch(String str) {
        if (isBlank(str)) {
            return "";
        }
        int len = str.length();
        int i = 0;
        String subStr;
        while (i < len) {
            // The string is tested one char at a time, so a character outside the BMP is seen as
            // two separate surrogate halves.
            subStr = str.substring(i, i + 1);
            if (subStr.matches(""))
                return subStr;
            i++;
        }
        return "";
    }

    /**
     * Get last four characters
     */
    public static String getLastFour(String str) {
        if (isBlank(str)) {
            return "";
        }
        int len = str.length();
        // For example, "123456" gives "3456"; strings of four characters or fewer are returned
        // whole.
        if (len > 4) {
            return str.substring(len - 4, len);
        } else {
            return str;
        }
    }

    /**
     * Remove surrounding characters from string
     */
    public static String removeSurrounding(String str, String mark) {
        if (isBlank(str)) {
            return str;
        }
        // Exactly one character is removed at each end whatever mark's length. If stripping the
        // front leaves a blank string, the end check is skipped, so "\"" with mark "\"" gives "".
        if (str.startsWith(mark)) {
            if (str.length() > 1) {
                str = str.substring(1);
            } else {
                str = "";
            }
        }
        if (isBlank(str)) {
            return str;
        }
        if (str.endsWith(mark)) {
            if (str.length() > 1) {
                str = str.substring(0, str.length() - 1);
            } else {
                str = "";
            }
        }
        return str;
    }

    /**
     * Parse color with fallback
     */
    public static int parseColorWithFallback(String color, String defaultColor) {
        if (!color.startsWith("")) {
            color = "" + color;
        }
        if (!defaultColor.startsWith("")) {
            defaultColor = "" + defaultColor;
        }
        int colorInt;
        // Only the first color is guarded: if the default also fails to parse, its exception
        // leaves the method. A null color or default throws at startsWith before either parse.
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
            colorInt = Color.parseColor(defaultColor);
        }
        return colorInt;
    }

    /**
     * Parse color with default fallback
     */
    public static int parseColor(String color) {
        return parseColorWithFallback(color, "");
    }

    /**
     * Mask phone number in middle 4 digits
     */
    public static String maskPhoneNumber(String phoneNum) {
        if (isMobileNumber(phoneNum)) {
            // This keeps characters 0–2 and 7–10 of the 11 and replaces 3–6 with four asterisks.
            // Anything isMobileNumber rejects, null included, is returned unchanged.
            return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
        }
        return phoneNum;
    }

    /**
     * Mask name for privacy
     */
    public static String maskName(String name) {
        if (isChineseText(name)) {
            List<String> list = splitToList(name, "");
            // At least two parts are needed. The result is the first and last character of part
            // one around "****", then the literal, then part two; any further parts are dropped. A
            // one-character first part shows that character twice.
            if (list != null && list.size() > 1) {
                String firstName = list.get(0);
                if (firstName.length() > 0) {
                    return firstName.substring(0, 1) + "****"
                            + firstName.substring(firstName.length() - 1, firstName.length())
                            + "" + list.get(1);
                }
            }
        }
        return name;
    }

    /**
     * Check whether the whole text matches the pattern
     */
    public static boolean isChineseText(String text) {
        if (isBlank(text)) {
            return false;
        }
        String regex = "";
        return Pattern.compile(regex).matcher(text).matches();
    }

    /**
     * Trim safely
     */
    public static String trimSafe(String str) {
        if (isBlank(str)) {
            return "";
        }
        return str.trim();
    }

    /**
     * Get formatted date string
     */
    public static String formatDate(long timestamp, String formatStr) {
        Date date = new Date(timestamp);
        // A new SimpleDateFormat is made per call with the default locale and time zone. The
        // timestamp is in milliseconds since the epoch, and an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(date);
    }

    /**
     * Convert half-width characters to full-width characters
     */
    public static String toFullWidth(String input) {
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 32) {
                //Space needs to be specially processed
                chars[i] = (char) 12288;
            } else {
                char altInputChar = chars[i];
                // For example, '!' (33) becomes 65281 and 'A' (65) becomes 65313; chars outside 32
                // to 126 pass through unchanged. Null input throws.
                if (altInputChar > 32 && altInputChar < 127) {
                    //Other printable ASCII characters are shifted up by 65248
                    chars[i] = (char) (altInputChar + 65248);
                }
            }
        }
        return new String(chars);
    }

    /**
     * Get resource string
     */
    public static String getResourceString(@StringRes int id) {
        // Resources.getString throws Resources.NotFoundException for an unknown id.
        return LekuApplication.getAppContext().getResources().getString(id);
    }

    /**
     * Get formatted string with args
     */
    public static String getFormattedString(@StringRes int id, Object... args) {
        // args are applied to the resource text with String.format rules.
        return LekuApplication.getAppContext().getResources().getString(id, args);
    }

    /**
     * Decode bytes with Charsets.f
     *
     * @param bytes byteArray
     * @return String
     */
    public static String bytesToString(final byte[] bytes) {
        // Null gives null instead of throwing.
        return bytes == null ? null : new String(bytes, Charsets.f);
    }

    /**
     * Decode bytes with Charsets.b
     *
     * @param bytes byteArray
     * @return String
     */
    public static String bytesToLocalString(final byte[] bytes) {
        return bytes == null ? null : new String(bytes, Charsets.b);
    }

    /**
     * Encodes with the same charset that bytesToString decodes with, and returns null for null.
     */
    public static byte[] stringToBytes(final String text) {
        return text == null ? null : text.getBytes(Charsets.f);
    }

    /**
     * Validate phone number
     */
    public static boolean isValidPhone(String phone) {
        // isEmpty runs first so that null never reaches length(). isPhoneFormat uses find(), so
        // only part of the 11 characters has to match.
        return !TextUtils.isEmpty(phone) && phone.length() == 11 && isPhoneFormat(phone);
    }

    private static boolean isPhoneFormat(String phone) {
        String regExp = "";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        return m.find();
    }

    /**
     * Validate password
     */
    public static boolean isValidPassword(String password) {
        // The length must be 6 to 16: a 5-character password fails, 16 passes and 17 fails. Spaces
        // are rejected, as is any match of the disallowed pattern anywhere in the password.
        return !TextUtils.isEmpty(password) && !password.contains(" ") && password.length() > 5 && password.length() < 17 && !containsInvalidChars(password);
    }

    // Check whether the password contains a disallowed pattern
    private static boolean containsInvalidChars(String password) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(password);
        return m.find();
    }
}
