/*
 * Dynamic shortcuts callback registered by VivoSdkBridge.registerCallbacks; it only logs the
 * status code it receives and keeps no state.
 */
package com.payment.vivo.bridge;

import com.hn.union.hnu.spg.tool.LogTool;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

/**
 * 快捷方式回调
 * Native方法在Native层注册
 */
class ShortcutsCallback implements DynamicShortcutsCallback {

    static {
        NativeRegistrar.registerNatives(3);
    }

    @Override
    public void onDynamicShortcutsStatus(int status) {
        LogTool.i("dynamic shortcuts " + status);
    }
}
