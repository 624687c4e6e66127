/*
 * Static wrapper over VivoUnionSDK used by PayAgent and its callbacks, where most methods forward
 * one call unchanged. Its one shared state is the context saved by registerCallbacks, which
 * initSdk passes to the SDK, so registerCallbacks must run first. The timed pay overload wraps the
 * caller's callback with a flag and a main-looper timeout, and the one-argument completion report
 * passes additive as false.
 */
package com.payment.vivo.bridge;

import android.app.Activity;
import android.content.Context;

import android.os.Handler;
import android.os.Looper;

import com.hn.union.hnu.spg.tool.LogTool;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

import java.util.List;

/**
 * vivo SDK封装层
 * SDK调用由Native方法处理
 */
public class VivoSdkBridge {

    static {
        NativeRegistrar.registerNatives(4);
    }

    private static final String logTag = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    /** 支付超时的结果码 */
    public static final int RESULT_TIMEOUT = -100;

    /**
     * Written only by registerCallbacks; before that it is null when initSdk reads it.
     */
    private static Context context;

    /** 登录 */
    public static void login(Activity ctx) {
        VivoUnionSDK.login(ctx);
    }

    /** 支付 */
    public static void O000O0O00OO0O0OOO0O(Activity ctx, VivoPayInfo orderInfo, VivoPayCallback callback) {
        VivoUnionSDK.payV2(ctx, orderInfo, callback);
    }

    /** 支付，timeoutMs内没有结果时以RESULT_TIMEOUT失败 */
    public static void O000O0O00OO0O0OOO0O(Activity ctx, VivoPayInfo orderInfo, final VivoPayCallback callback, int timeoutMs) {
        // A one-element array lets both lambdas share a mutable flag; whichever finds it unset
        // first sets it and delivers, and the other then does nothing.
        final boolean[] answered = {false};
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable timeout = () -> {
            if (!answered[0]) {
                answered[0] = true;
                // The timeout result carries a null OrderResultInfo, so a callback must not read
                // it for this code.
                callback.onVivoPayResult(RESULT_TIMEOUT, null);
            }
        };
        // For example, timeoutMs 30000 fails the pay with RESULT_TIMEOUT 30 seconds after this
        // line unless a real result came first.
        handler.postDelayed(timeout, timeoutMs);
        VivoUnionSDK.payV2(ctx, orderInfo, (resultCode, orderResultInfo) -> {
            if (!answered[0]) {
                answered[0] = true;
                // Removing the pending timeout keeps it from running later, even though the flag
                // would already stop a second delivery.
                handler.removeCallbacks(timeout);
                callback.onVivoPayResult(resultCode, orderResultInfo);
            }
        });
    }

    /** 记下context，注册游戏任务和快捷方式的回调 */
    public static void registerCallbacks(Context ctx) {
        // Kept for initSdk, which PayAgent.onApplicationCreate calls right after this.
        context = ctx;
        VivoUnionSDK.registerGameTaskCallback(new GameTaskListener());
        VivoUnionSDK.registerDynamicShortcutsCallback(new ShortcutsCallback());
    }

    /** 注册掉单处理 */
    public static void O000O0O00OO0O0OOO0O(Context ctx, MissOrderEventHandler handler) {
        VivoUnionSDK.registerMissOrderEventHandler(ctx, handler);
    }

    /** 上报角色信息 */
    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    /** 设置渠道号 */
    public static void setChannelCode(String channelCode) {
        VivoUnionSDK.setChannelCode(channelCode);
    }

    /** 用appId初始化 */
    public static void initSdk(String appId, boolean debug) {
        // Logs the decoded tag followed by the app id before initialising.
        LogTool.i(logTag + appId);
        VivoUnionSDK.initSdk(context, appId, debug);
    }

    /** 上报订单已完成 */
    public static void O000O0O00OO0O0OOO0O(List<String> ids) {
        O000O0O00OO0O0OOO0O(ids, false);
    }

    public static void O000O0O00OO0O0OOO0O(List<String> ids, boolean additive) {
        VivoUnionSDK.reportOrderComplete(ids, additive);
    }
}
