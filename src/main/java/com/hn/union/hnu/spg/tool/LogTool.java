/*
 * Wraps android.util.Log so the info, error, warn and debug calls print under logTag only while
 * isDebug is true. isDebug is true when debugFlag is set or a marker file exists under external
 * storage; the tag, file name and directory come from StringDecoder1 in the static initializer.
 */
package com.hn.union.hnu.spg.tool;

import android.os.Environment;
import android.util.Log;

import com.analytics.events.StringDecoder1;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.io.File;

/**
 * 工具包，日志工具类
 */
public class LogTool {

    /**
     * A compile-time false, so logging depends only on the marker file.
     */
    public static final boolean debugFlag = false;

    public static final String logTag;

    private static final String logFileName;

    private static final String logDirectory;

    static {
        //注册本类的native方法
        NativeLoader.load(50);
        logTag = StringDecoder1.decode(new byte[]{}, new byte[]{});
        logFileName = StringDecoder1.decode(new byte[]{}, new byte[]{});
        // The directory is built under the external storage root, joined with the platform file
        // separator.
        logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + StringDecoder1.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 提示级别的log
     *
     * @param logString 日志消息
     */
    public static void i(String logString) {
        if (isDebug())
            Log.i(logTag, logString);
    }

    /**
     * 错误级别的log
     *
     * @param logString 日志消息
     */
    public static void e(String logString) {
        if (isDebug())
            Log.e(logTag, logString);
    }

    /**
     * 警告级别的log
     *
     * @param logString 日志消息
     */
    public static void w(String logString) {
        if (isDebug())
            Log.w(logTag, logString);
    }


    /**
     * 调试级别的log
     *
     * @param logString 日志消息
     */
    public static void d(String logString) {
        if (isDebug())
            Log.d(logTag, logString);
    }

    /**
     * 用于判断日志是否开启
     */
    public static boolean isDebug() {
        // The file check runs on every log call, so creating or deleting the marker file turns
        // logging on or off at runtime without a restart.
        return debugFlag || ifDebugFileExist();
    }

    /**
     * 判断调试日志写文件文件是否存在
     */
    public static boolean ifDebugFileExist() {
        // exists() also returns false when the file cannot be checked, so logging stays off in
        // that case.
        return new File(logDirectory, logFileName).exists();
    }
}
