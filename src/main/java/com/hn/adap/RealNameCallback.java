package com.hn.adap;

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
    public native void onGetRealNameInfoSucc(boolean outerCheck, int realNameLevel);

    @Override
    public native void onGetRealNameInfoFailed();
}
