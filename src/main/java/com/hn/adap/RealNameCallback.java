/*
 * Receives the answer to PayAgent.getRealNameInfo and only writes it to the log: on success the
 * outer-check flag and the real-name level, otherwise a failure line. Nothing goes back to the
 * agent or the game.
 */
package com.hn.adap;

import com.hn.union.hnu.spg.tool.LogTool;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

class RealNameCallback implements VivoRealNameInfoCallback {

    static {
        NativeRegistrar.registerNatives(2);
    }

    final PayAgent agent;

    RealNameCallback(PayAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onGetRealNameInfoSucc(boolean outerCheck, int realNameLevel) {
        LogTool.i("real name: outer check " + outerCheck + ", level " + realNameLevel);
    }

    @Override
    public void onGetRealNameInfoFailed() {
        LogTool.i("real name: failed");
    }
}
