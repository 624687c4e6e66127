package com.payment.vivo.bridge;

import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

import java.util.Map;

/**
 * 字符串常量与参数Map处理
 * 方法由Native层实现
 */
public class NativeConfig {

    static {
        NativeRegistrar.registerNatives(16);
    }

    // 运行时解码的字符串常量
    public static final String primaryValue = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String secondaryValue = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String tertiaryValue = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String quaternaryValue = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    // Native方法 - Native层注册
    public static native String O000O0O00OO0O0OOO0O(String input);

    public static native String O000O0O00OO0O0OOO0O(Map<String, String> params, String secret);

    public static native String O000O0O00OO0O0OOO0O(Map<String, String> params, boolean encode, boolean lowercase);

    public static native Map<String, String> O000O0O00OO0O0OOO0O(Map<String, String> params);

    public static native String O000O0O00OO0O0OOOO0(Map<String, String> params, String key);

    public static native boolean O000O0O00OO0OO0O0OO(Map<String, String> params, String key);
}
