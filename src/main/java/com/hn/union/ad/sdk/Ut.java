/*
 * Static helpers for the ad SDK: logging under the HNAd tag with debug lines gated by a shared
 * flag, emptiness and orientation checks, dp and pixel conversion, class lookup that returns null
 * instead of throwing, string settings kept in private SharedPreferences, and one info log per ad
 * event.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.hnu.spg.tool.EPTool;

/**
 * 广告SDK的工具：日志、本地参数、类查找、尺寸换算和广告事件
 */
public class Ut {
    public static final String TAG = "HNAd";
    /**
     * Set by setDebugMode; only logD reads it, while logI logs whatever this flag holds.
     */
    public static boolean debug;

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    public static void logD(String msg) {
        if (debug)
            Log.d(TAG, msg);
    }

    public static boolean isStringEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isScreenOriatationLandscape(Context context) {
        return EPTool.isScreenOriatationLandscape(context);
    }

    /**
     * Rounds by adding 0.5 before truncating: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding in the other direction: 28 px at density 2.75 is about 10.18, plus 0.5 is
     * 10.68, truncated to 10 dp.
     */
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按名字找类，找不到时为null
     */
    public static Class<?> getCls(ClassLoader loader, String name) {
        try {
            // Passing false loads the class without running its static initializers, and any
            // Throwable, linkage errors included, becomes null.
            return Class.forName(name, false, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 读本地参数（应用私有的SharedPreferences），mode是调用方的存储方式，均存于私有文件
     */
    public static String getStringParam(Context context, String file, String key, String defValue, int mode) {
        // With no context the default comes back and storage is not touched.
        if (context == null)
            return defValue;
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * 写本地参数，context未知时不写
     */
    public static void setStringParam(Context context, String file, String key, String value, int mode) {
        if (context != null)
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * These v-hooks only log, and sdk and scenario are joined with no space between them.
     */
    public static void vLoad(Activity activity, String sdk, String scenario, String kind, String posId) {
        logI("load " + kind + " " + posId + " " + sdk + scenario);
    }

    public static void vShow(Activity activity, String sdk, String scenario, String kind, String posId) {
        logI("show " + kind + " " + posId + " " + sdk + scenario);
    }

    public static void vOnReady(String posId) {
        logI("onReady " + posId);
    }

    public static void vOnFail(String posId) {
        logI("onFail " + posId);
    }

    public static void vOnShow(String posId) {
        logI("onShow " + posId);
    }

    public static void vOnClick(String posId) {
        logI("onClick " + posId);
    }

    public static void vOnClose(String posId) {
        logI("onClose " + posId);
    }
}
