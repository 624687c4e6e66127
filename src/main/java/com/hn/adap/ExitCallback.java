/*
 * Adapts the vivo exit flow to the quit listener passed to PayAgent.quit: cancelling the exit
 * calls onCancel and confirming it calls onConfirm, with one instance made per quit call.
 */
package com.hn.adap;

import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

class ExitCallback implements VivoExitCallback {

    static {
        NativeRegistrar.registerNatives(20);
    }

    final PayAgent agent;
    final IHNQuitResultListener listener;

    ExitCallback(PayAgent agent, IHNQuitResultListener listener) {
        this.agent = agent;
        this.listener = listener;
    }

    @Override
    public void onExitCancel() {
        listener.onCancel();
    }

    @Override
    public void onExitConfirm() {
        listener.onConfirm();
    }
}
