package com.payment.vivo.bridge;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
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

    public static native void O000O0O00OO0O0OOO0O(Activity ctx);

    public static native void O000O0O00OO0O0OOO0O(Activity ctx, VivoPayInfo orderInfo, VivoPayCallback callback);

    public static native void O000O0O00OO0O0OOO0O(Activity ctx, VivoPayInfo orderInfo, VivoPayCallback callback, int timeoutMs);

    public static native void O000O0O00OO0O0OOO0O(Context ctx);

    public static native void O000O0O00OO0O0OOO0O(Context ctx, MissOrderEventHandler handler);

    public static native void O000O0O00OO0O0OOO0O(VivoRoleInfo roleInfo);

    public static native void O000O0O00OO0O0OOO0O(String channelCode);

    public static native void O000O0O00OO0O0OOO0O(String appId, boolean debug);

    public static native void O000O0O00OO0O0OOO0O(List<String> ids);

    public static native void O000O0O00OO0O0OOO0O(List<String> ids, boolean additive);
}
