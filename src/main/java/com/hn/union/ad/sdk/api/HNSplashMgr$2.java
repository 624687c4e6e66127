package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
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
    public void run() {
        if (HNSplashMgr.access$5800(this$0) == null) {
            Ut.logI("no splash for " + val$scenario);
            enter();
            return;
        }
        this$0.createSplash(new IHNAdListener() {
            public void onAdReady() {
            }

            public void onAdShow() {
            }

            public void onAdClick() {
            }

            public void onAdReward() {
            }

            public void onAdDismissed() {
                enter();
            }

            public void onAdFailed(HNAdError error) {
                Ut.logI("splash failed: " + error);
                enter();
            }
        });
    }

    /**
     * 进入游戏：启动入口Activity，关闭启动页
     */
    private void enter() {
        Activity activity = HNSplashMgr.access$5600(this$0);
        Class<?> cls = Ut.getCls(activity.getClassLoader(), val$entryClsName);
        if (cls != null)
            activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }
}
