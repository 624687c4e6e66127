package com.payment.vivo.bridge;

import com.vivo.unionsdk.open.GameTaskCallback;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

/**
 * 游戏任务监听
 * Native方法在Native层注册
 */
class GameTaskListener implements GameTaskCallback {

    static {
        NativeRegistrar.registerNatives(6);
    }

    @Override
    public native void onGameTaskStart(String taskId);

    @Override
    public native void onGameTaskEnd(String taskId, int result);

    @Override
    public native void onGameTaskFail(String taskId, int result);
}
