/*
 * Game task callback registered by VivoSdkBridge.registerCallbacks; each event is only logged with
 * its task id, and the end and fail events add their result code, with no state kept.
 */
package com.payment.vivo.bridge;

import com.hn.union.hnu.spg.tool.LogTool;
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
    public void onGameTaskStart(String taskId) {
        LogTool.i("game task start " + taskId);
    }

    @Override
    public void onGameTaskEnd(String taskId, int result) {
        LogTool.i("game task end " + taskId + " " + result);
    }

    @Override
    public void onGameTaskFail(String taskId, int result) {
        LogTool.i("game task fail " + taskId + " " + result);
    }
}
