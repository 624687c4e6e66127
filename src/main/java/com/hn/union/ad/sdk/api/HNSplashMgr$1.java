package com.hn.union.ad.sdk.api;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

class HNSplashMgr$1 implements Runnable {
    final HNSplashMgr this$0;
    final IHNAdListener val$listener;

    static {
        NativeInit.registerNatives(29);
    }

    HNSplashMgr$1(HNSplashMgr hNSplashMgr, IHNAdListener iHNAdListener) {
        this.this$0 = hNSplashMgr;
        this.val$listener = iHNAdListener;
    }

    @Override
    public void run() {
        if (HNSplashMgr.access$5800(this$0) == null) {
            val$listener.onAdFailed(new HNAdError("no splash"));
            return;
        }
        HNSplashMgr.access$5800(this$0).show(HNSplashMgr.access$5600(this$0), this$0.container, val$listener);
    }
}
