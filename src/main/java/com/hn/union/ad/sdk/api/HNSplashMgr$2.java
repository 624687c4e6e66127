package com.hn.union.ad.sdk.api;

import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

class HNSplashMgr$2 implements Runnable {
    final String val$entryClsName;
    final String val$scenario;
    final HNSplashMgr this$0;

    static {
        NativeInit.registerNatives(27);
    }

    HNSplashMgr$2(HNSplashMgr hNSplashMgr, String str, String str2) {
        this.this$0 = hNSplashMgr;
        this.val$scenario = str;
        this.val$entryClsName = str2;
    }

    @Override
    public native void run();
}
