/*
 * Routes log calls to Android's Log by level, prefixing each message with the calling thread and
 * the first stack frame outside this class. When file logging is on, it also appends a line to a
 * per-day file. The static fields enabled, fileLogEnabled and logLevel control all output.
 * initialize must run before any file is written or deleted, because it sets logDir and
 * logFilePrefix, which writeToFile and deleteExpiredLogFile use to build file paths.
 */
package com.elneza.reader.lemengreader.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.elneza.reader.lemengreader.LekuApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * description: 打印日志工具类
 */
public class LogUtils {
    /**
     * Tag used by every one-argument overload.
     */
    private static String defaultTag = "IReader";

    /**
     * 写日志到文件。false：不写日志到文件，true：写日志到文件
     */
    private static Boolean fileLogEnabled = false;

    /**
     * 日志输出方式。false:不输出日志，true:根据日志级别输出
     */
    private static Boolean enabled = true;

    /**
     * 日志输出级别(e,w,d,i,v)
     */
    private static char logLevel = 'v';

    /**
     * 日志文件保存路径
     */
    private static String logDir;

    /**
     * 日志文件名前缀
     */
    private static String logFilePrefix;

    /**
     * 保留日志文件的天数
     */
    private static int keepDays = 7;

    /**
     * 时间格式化
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * 日期格式化
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Builds the directory from the external storage root plus the package name of the application
     * context from LekuApplication; the context parameter is not read.
     */
    public static void initialize(Context context) {
        /**
         * 日志目录：外部存储下以包名命名的目录
         */
        logDir = Environment.getExternalStorageDirectory().getPath()
                + File.separator + LekuApplication.getAppContext().getPackageName();
        /**
         * 日志文件名前缀
         */
        logFilePrefix = "Log";
    }

    /**
     * 输出警告信息
     */
    public static void warn(Object msg) {
        // Each level has three overloads that funnel into the three-argument form; a null msg is
        // dropped there before toString is called.
        warn(defaultTag, msg);
    }

    public static void warn(String tag, Object msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, Object msg, Throwable tr) {
        if (msg == null) {
            return;
        }
        // toString lets any object be logged; the tag is checked for null inside log.
        log(tag, msg.toString(), tr, 'w');
    }

    /**
     * 输出错误信息
     */
    public static void error(Object msg) {
        error(defaultTag, msg);
    }

    public static void error(String tag, Object msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        if (msg == null) {
            return;
        }
        log(tag, msg.toString(), tr, 'e');
    }

    /**
     * 调试信息
     */
    public static void debug(Object msg) {
        debug(defaultTag, msg);
    }

    public static void debug(String tag, Object msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, Object msg, Throwable tr) {
        if (msg == null) {
            return;
        }
        log(tag, msg.toString(), tr, 'd');
    }

    /**
     * 输出一般信息
     */
    public static void info(Object msg) {
        info(defaultTag, msg);
    }

    public static void info(String tag, Object msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, Object msg, Throwable tr) {
        if (msg == null) {
            return;
        }
        log(tag, msg.toString(), tr, 'i');
    }

    /**
     * 详细信息
     */
    public static void verbose(Object msg) {
        verbose(defaultTag, msg);
    }

    public static void verbose(String tag, Object msg) {
        verbose(tag, msg, null);
    }

    public static void verbose(String tag, Object msg, Throwable tr) {
        if (msg == null) {
            return;
        }
        log(tag, msg.toString(), tr, 'v');
    }

    /**
     * 日志输出
     *
     * @param tag  TAG
     * @param msg  消息
     * @param tr   异常
     * @param type 日志级别：e、w、d、i、v
     */
    private static void log(String tag, String msg, Throwable tr, char type) {
        // An explicit null tag passed to a three-argument overload is dropped here without output.
        if (tag == null || msg == null) {
            return;
        }
        if (enabled) {
            // With the default logLevel 'v', each type reaches its matching Log method. A call
            // that matches none of the four conditions falls through to Log.v: for example type
            // 'e' with logLevel 'w' prints as verbose.
            if ('e' == type && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, withCallerInfo(msg), tr);
            } else if ('w' == type && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, withCallerInfo(msg), tr);
            } else if ('d' == type && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, withCallerInfo(msg), tr);
            } else if ('i' == type && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(tag, withCallerInfo(msg), tr);
            } else {
                Log.v(tag, withCallerInfo(msg), tr);
            }
            if (fileLogEnabled) {
                // The file gets the raw message without the caller prefix, plus the full stack
                // trace text when a throwable is given.
                writeToFile(String.valueOf(type), tag, msg + (tr == null ? ""
                        : "\n" + Log.getStackTraceString(tr)));
            }
        }
    }

    private static String getCallerInfo() {
        // Scans from the top of the stack. Native frames, Thread frames (getStackTrace itself) and
        // every LogUtils.java frame are skipped, so the first frame left is the code that called
        // the logging method.
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        if (stes != null) {
            for (StackTraceElement ste : stes) {
                // getFileName() can be null for frames with no debug info, so the literal is the
                // receiver of equals().
                if (!ste.isNativeMethod() && // 过滤Native方法
                        !ste.getClassName().equals(Thread.class.getName())
                        && // 过滤Thread类方法
                        !"LogUtils.java".equals(ste.getFileName())) { // 过滤LogUtils.java
                    return "[" + Thread.currentThread().getName() + "("
                            + Thread.currentThread().getId() + "): "
                            + ste.getFileName() + ":" + ste.getLineNumber()
                            + "]";
                }
            }
        }
        // Null when no frame qualifies; withCallerInfo then returns the message unchanged.
        return null;
    }

    private static String withCallerInfo(String msg) {
        String result = getCallerInfo();
        // Result looks like "[main(1): Foo.java:42] - msg".
        return result != null ? result + " - " + msg : msg;
    }

    /**
     * 日志写入文件
     */
    private static synchronized void writeToFile(String type, String tag,
                                                 String msg) {
        // One Date is used for both the file name and the line timestamp, so a write near midnight
        // cannot stamp a line with a different day than its file. Being synchronized also keeps
        // the two shared SimpleDateFormat instances from being used at once by this method.
        Date now = new Date();
        String date = dateFormat.format(now);
        String dataString = dateTimeFormat.format(now) + ":" + type + ":" + tag
                + ":" + msg;
        // new File with a null path throws NullPointerException, so initialize must have run
        // before file logging is enabled.
        File logPath = new File(logDir);
        if (!logPath.exists()) {
            logPath.mkdirs();
        }
        // One file per day, named prefix plus yyyy-MM-dd, such as "Log" followed by the date.
        File logFile = new File(logDir, logFilePrefix + date);
        try {
            // Opened in append mode, so each call adds one "datetime:type:tag:msg" line to the
            // day's file.
            FileWriter writer = new FileWriter(logFile, true);
            BufferedWriter bufWriter = new BufferedWriter(writer);
            bufWriter.write(dataString);
            bufWriter.newLine();
            bufWriter.close();
            writer.close();
        } catch (IOException e) {
            // Write failures are printed and swallowed; the logging call itself never throws
            // IOException.
            e.printStackTrace();
        }
    }

    /**
     * 删除过期的日志
     */
    public static void deleteExpiredLogFile() {
        // Deletes only the file dated exactly keepDays ago. Older files are not touched by this
        // call, so it has to run once per day to keep the directory trimmed.
        String expiredDate = dateFormat.format(getExpiredDate());
        File logFile = new File(logDir, logFilePrefix + expiredDate);
        if (logFile.exists()) {
            logFile.delete();
        }
    }

    private static Date getExpiredDate() {
        Date now = new Date();
        Calendar expiredDate = Calendar.getInstance();
        expiredDate.setTime(now);
        // Calendar is lenient by default, so a day-of-month below 1 rolls back into the previous
        // month. For example, day 3 minus 7 gives -4, which becomes a date seven days earlier in
        // the prior month.
        expiredDate.set(Calendar.DAY_OF_MONTH, expiredDate
                .get(Calendar.DAY_OF_MONTH)
                - keepDays);
        return expiredDate.getTime();
    }

}
