package com.hn.union.hnu.spg.tool;

import android.os.Environment;

import com.analytics.events.StringDecoder1;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.io.File;

/**
 * 工具包，日志工具类
 */
public class LogTool {

    public static final boolean debugFlag = false;

    public static final String logTag;

    private static final String logFileName;

    private static final String logDirectory;

    static {
        //注册本类的native方法
        NativeLoader.load(50);
        logTag = StringDecoder1.decode(new byte[]{}, new byte[]{});
        logFileName = StringDecoder1.decode(new byte[]{}, new byte[]{});
        logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + StringDecoder1.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 提示级别的log
     *
     * @param logString 日志消息
     */
    public static native void i(String logString);

    /**
     * 错误级别的log
     *
     * @param logString 日志消息
     */
    public static native void e(String logString);

    /**
     * 警告级别的log
     *
     * @param logString 日志消息
     */
    public static native void w(String logString);


    /**
     * 调试级别的log
     *
     * @param logString 日志消息
     */
    public static native void d(String logString);

    /**
     * 用于判断日志是否开启
     */
    public static native boolean isDebug();

    /**
     * 判断调试日志写文件文件是否存在
     */
    public static native boolean ifDebugFileExist();
}
