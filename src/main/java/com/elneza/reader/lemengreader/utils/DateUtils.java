/*
 * Turns epoch timestamps and "yyyy-MM-dd HH:mm:ss" text into display strings: plain dates,
 * durations in Chinese day/hour/minute/second units, zero-padded clocks and relative labels such
 * as 今天, 昨天 or "N分钟前更新". The relative-label methods combine two helpers. formatMillis supplies the
 * calendar fields in the default time zone, and formatDuration supplies whole-unit counts since
 * the epoch. The formatted text is then cut apart by separator position in toDateParts or
 * toDetailedParts. Every method builds its own SimpleDateFormat per call, so no formatter state is
 * shared between threads.
 */
package com.elneza.reader.lemengreader.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Reduces a "yyyy-MM-dd HH:mm:ss" string to its "yyyy-MM-dd" part. If parsing fails, the stack
     * trace is printed and the current date is formatted instead, because date starts as new
     * Date().
     */
    public static String formatDateOnly(String timeStr) {
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = df1.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df2.format(date);
    }


    /**
     * Multiplying by 1000 turns epoch seconds into the milliseconds Date expects. Because
     * timestamp is long the product is long arithmetic, and the result is formatted in the default
     * zone.
     */
    public static String formatUnixSeconds(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(timestamp * 1000));
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the default zone. formatPostTime and
     * formatUpdatedAgo rely on this exact layout when they split fields.
     */
    public static String formatMillis (long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * Inverse of formatMillis: it reads local "yyyy-MM-dd HH:mm:ss" text and returns epoch
     * milliseconds as a decimal string. A ParseException propagates to the caller, and a round
     * trip through formatMillis drops the sub-second part.
     */
    public static String parseToMillis(String dateTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return String.valueOf(simpleDateFormat.parse(dateTime).getTime());
    }


    /**
     * Takes the digits before 天 in formatDuration's text, so 90061000 ms gives "1天1小时1分钟1秒" and
     * returns 1.
     */
    public static int getDayCount(long milliseconds) {
        final String duration = formatDuration(milliseconds);
        final String day = duration.substring(0, duration.indexOf("天"));
        if (day != null && day.length() > 0) {
            return Integer.parseInt(day);
        }
        return 0;
    }


    /**
     * Splits a millisecond count into whole days, hours, minutes and seconds. For a non-negative
     * input all four units are appended in that order, for example 90061000 gives "1天1小时1分钟1秒".
     * Callers find the fields by searching for these unit words.
     */
    public static String formatDuration(Long milliseconds){
        Integer seconds = 1000;
        Integer miniutes= seconds*60;
        Integer hours = miniutes*60;
        Integer days = hours*24;

        // Each unit is taken from what remains after subtracting the larger units. The
        // Long-times-Integer products are computed in long, so large epoch values do not overflow.
        Long timedays = milliseconds/days;
        Long timeHours = (milliseconds-timedays*days)/hours;
        Long timeMiniutes = (milliseconds-timedays*days-timeHours*hours)/miniutes;
        Long timeSeconds = (milliseconds-timedays*days-timeHours*hours-timeMiniutes*miniutes)/seconds;
        StringBuilder  builder = new StringBuilder ();
        if(timedays>=0){
            builder.append(timedays+"天");
        }
        if(timeHours>=0){
            builder.append(timeHours+"小时");
        }
        if(timeMiniutes>=0){
            builder.append(timeMiniutes+"分钟");
        }
        if(timeSeconds>=0){
            builder.append(timeSeconds+"秒");
        }


        return builder.toString();
    }


    /**
     * Renders a seconds count as HH:mm:ss, each part padded to two digits. For example, 3725
     * becomes 62 minutes and 5 seconds, then 1 hour and 2 minutes, giving "01:02:05". Hours of 100
     * or more print with three digits.
     */
    public static String formatClock(Long seconds){
        int hours = 0;
        int minutes = 0;
        // intValue keeps only the low 32 bits of the long.
        int secs = seconds.intValue();
        if (secs >= 60){
            minutes = secs/60;
            secs = secs%60;
        }
        if(minutes >= 60){
            hours = minutes/60;
            minutes = minutes%60;
        }

        StringBuilder builder = new StringBuilder();
        if (hours < 10) {
            builder.append(0);
        }

        builder.append(hours);
        builder.append(":");

        if (minutes < 10) {
            builder.append(0);
        }

        builder.append(minutes);
        builder.append(":");


        if (secs < 10) {
            builder.append(0);
        }

        builder.append(secs);

        return builder.toString();
    }

    /**
     * Splits "yyyy-MM-dd HH:mm:ss" text by separator position. Year comes before the first dash,
     * month sits between the dashes, and day runs up to the space. Hour runs from the space to the
     * first colon, and minutes sit between the first and last colon. The caller's total_day string
     * is stored alongside these fields.
     */
    private static HashMap<String, String> toDateParts(String time, String total_day) {
        HashMap<String, String> result = new HashMap<>();
        int year_end = time.indexOf('-');
        int month_end = time.lastIndexOf('-');
        int day_end = time.indexOf(" ");
        int hour_end = time.indexOf(":");
        int mins_end = time.lastIndexOf(":");

        result.put("year", time.substring(0, year_end));
        result.put("month", time.substring(year_end + 1, month_end));
        result.put("day", time.substring(month_end + 1, day_end));
        result.put("hour", time.substring(day_end + 1, hour_end));
        result.put("mins", time.substring(hour_end + 1, mins_end));
        result.put("total_day", total_day);
        return result;
    }


    /**
     * Returns "今天HH:mm" when both instants fall on the same local day and "昨天HH:mm" when the post
     * is one local day earlier. Otherwise it returns "MM-dd HH:mm" within the same year, or the
     * full "yyyy-MM-dd HH:mm". Any exception yields "".
     */
    public static String formatPostTime (Long postTime, Long currentTime) {
        String timeStr = "";
        try {
            String nativePostTimeStr = DateUtils.formatMillis(postTime);
            // The day count comes from formatDuration of the epoch millis shifted by the local zone
            // offset, so "total_day" is a count of whole local days since 1970. The hour and minute
            // fields come from formatMillis, which uses the local zone.
            String postDurationStr = DateUtils.formatDuration(postTime + TimeZone.getDefault().getOffset(postTime));
            String postTimeStr = postDurationStr.substring(0, postDurationStr.indexOf("天"));
            HashMap<String, String> postTimeMap = toDateParts(nativePostTimeStr, postTimeStr);
            String currentTimeStr = DateUtils.formatMillis(currentTime);
            String currentTotalDayStr = DateUtils.formatDuration(currentTime + TimeZone.getDefault().getOffset(currentTime));
            currentTotalDayStr = currentTotalDayStr.substring(0, currentTotalDayStr.indexOf("天"));
            HashMap<String, String> currentTimeMap = toDateParts(currentTimeStr, currentTotalDayStr);
            // The local day counts are compared as strings, which works because formatDuration
            // prints them without padding.
            if (postTimeMap.get("total_day").equals(currentTimeMap.get("total_day"))) {//同一天
                timeStr = "今天" + postTimeMap.get("hour") + ":" + postTimeMap.get("mins");
            } else if ((Integer.parseInt(currentTimeMap.get("total_day")) - Integer.parseInt(postTimeMap.get("total_day"))) == 1) {//相差1天时间
                timeStr = "昨天" + postTimeMap.get("hour") + ":" + postTimeMap.get("mins");
            } else if (postTimeMap.get("year").equals(currentTimeMap.get("year"))) {//同一年
                timeStr = postTimeMap.get("month") + "-" + postTimeMap.get("day")
                        + " " + postTimeMap.get("hour") + ":" + postTimeMap.get("mins");
            } else {
                timeStr = postTimeMap.get("year")
                        + "-" + postTimeMap.get("month") + "-" + postTimeMap.get("day") + " "
                        + postTimeMap.get("hour") + ":" + postTimeMap.get("mins");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    private static HashMap<String, String> toDetailedParts(String time, String total_day, String total_hour, String total_mins) {
        HashMap<String, String> result = new HashMap<>();
        int year_end = time.indexOf('-');
        int month_end = time.lastIndexOf('-');
        int day_end = time.indexOf(" ");
        int hour_end = time.indexOf(":");
        int mins_end = time.lastIndexOf(":");

        result.put("year", time.substring(0, year_end));
        result.put("month", time.substring(year_end + 1, month_end));
        result.put("day", time.substring(month_end + 1, day_end));
        result.put("hour", time.substring(day_end + 1, hour_end));
        result.put("mins", time.substring(hour_end + 1, mins_end));
        result.put("total_day", total_day);
        result.put("total_hour", total_hour);
        result.put("total_mins", total_mins);
        return result;
    }

    /**
     * Builds a coarse "time ago" label. Whole years are used when the calendar months differ by 12
     * or more, and months when they differ by 2 to 11. Otherwise days, hours or minutes are
     * computed from the raw millisecond gap, and "" is returned if anything throws.
     */
    public static String formatUpdatedAgo (Long postTime, Long currentTime) {
        /*函数输入为postTime:发布时间戳 currentTime:当前时间戳，输出为自发布到现在的间隔时间
        如：“5分钟前更新”*/
        String pastTimeStr = "";
        String elapsedTimeStr = "";
        try {
            String nativePostTimeStr = DateUtils.formatMillis(postTime);  //yyyy-MM-dd HH:mm:ss
            String postTimeStr = DateUtils.formatDuration(postTime);  //从1970起的天数   15773天23小时55分钟48秒
            String postDayStr = postTimeStr.substring(0, postTimeStr.indexOf("天"));
            String postHourStr = postTimeStr.substring(postTimeStr.indexOf("天") + 1, postTimeStr.indexOf("小时"));
            // The offset is +2 because 小时 is two characters, so the minutes start right after it.
            String postMinsStr = postTimeStr.substring(postTimeStr.indexOf("小时") + 2, postTimeStr.indexOf("分钟"));
            HashMap<String, String> postTimeMap = toDetailedParts(nativePostTimeStr, postDayStr, postHourStr, postMinsStr);

            String currentTimeStr = DateUtils.formatMillis(currentTime);
            String currentTotalDayStr = DateUtils.formatDuration(currentTime);
            String currentDayStr = currentTotalDayStr.substring(0, currentTotalDayStr.indexOf("天"));
            String currentHourStr = currentTotalDayStr.substring(currentTotalDayStr.indexOf("天") + 1, currentTotalDayStr.indexOf("小时"));
            String currentMinsStr = currentTotalDayStr.substring(currentTotalDayStr.indexOf("小时") + 2, currentTotalDayStr.indexOf("分钟"));
            HashMap<String, String> currentTimeMap = toDetailedParts(currentTimeStr, currentDayStr, currentHourStr, currentMinsStr);

            int currentYearInt = Integer.parseInt(currentTimeMap.get("year"));
            int currentMonthInt = Integer.parseInt(currentTimeMap.get("month"));
            int postYearInt = Integer.parseInt(postTimeMap.get("year"));
            int postMonthInt = Integer.parseInt(postTimeMap.get("month"));

            // Calendar-month distance ignores the day of month. For example, month 11 of one year
            // against month 2 of the next gives 1*12 + (2-11) = 3.
            int yearMargin = currentYearInt - postYearInt;
            int monthMargin = currentMonthInt - postMonthInt;
            int elapsedMonth = yearMargin * 12 + monthMargin;


            // Integer division floors the count, so 25 elapsed months reads "2年前更新".
            if (elapsedMonth >= 12) {  //一年前更新的
                int totalYear = elapsedMonth / 12;
                elapsedTimeStr = Integer.toString(totalYear);
                pastTimeStr = elapsedTimeStr + "年前更新";
                return pastTimeStr;
            } else if (elapsedMonth > 1){   //一月前更新的：
                elapsedTimeStr = Integer.toString(elapsedMonth);
                pastTimeStr = elapsedTimeStr + "月前更新";
                return pastTimeStr;
            } else {
                // With a month difference of 0 or 1, the finer units are taken from the elapsed
                // milliseconds between the two instants.
                int dayMargin = (int) ((currentTime - postTime) / 86400000L);
                // Months one apart only count as a month once 30 full days have passed. A
                // month-boundary crossing after 10 days reads "10天前更新" instead.
                if (elapsedMonth == 1 && dayMargin >= 30) {
                    elapsedTimeStr = Integer.toString(elapsedMonth);
                    pastTimeStr = elapsedTimeStr + "月前更新";
                    return pastTimeStr;
                } else if (dayMargin >= 1) {
                    elapsedTimeStr = Integer.toString(dayMargin);
                    pastTimeStr = elapsedTimeStr + "天前更新";
                    return pastTimeStr;
                } else {
                    // Here the hour and minute counts are whole units of the elapsed time between
                    // the two instants.
                    int hourMargin = (int) ((currentTime - postTime) / 3600000L);
                    if (hourMargin >= 1) {
                        elapsedTimeStr = Integer.toString(hourMargin);
                        pastTimeStr = elapsedTimeStr + "小时前更新";
                        return pastTimeStr;
                    } else {
                        // Gaps under one minute give "0分钟前更新".
                        int minsMargin = (int) ((currentTime - postTime) / 60000L);
                        elapsedTimeStr = Integer.toString(minsMargin);
                        pastTimeStr = elapsedTimeStr + "分钟前更新";
                        return pastTimeStr;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, since every branch inside the try returns.
        return "";
    }
}
