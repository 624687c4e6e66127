package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.HNSplashAd;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

/**
 * 启动页管理器
 */
public class HNSplashMgr {

    /******************************************************************************
     ****************************** static fields *********************************
     ******************************************************************************/

    /** 单例实例 */
    private static HNSplashMgr instance;

    /******************************************************************************
     ***************************** private fields *********************************
     ******************************************************************************/

    /** application activity */
    private Activity activity;

    /** splash ad */
    private HNSplashAd splashAd;

    /** entryClsName */
    private String entryClsName;

    static {
        NativeInit.registerNatives(234);
    }

    private HNSplashMgr() {
    }

    static Activity access$5600(HNSplashMgr mgr) {
        return mgr.activity;
    }

    static HNSplashAd access$5800(HNSplashMgr mgr) {
        return mgr.splashAd;
    }

    public static synchronized native HNSplashMgr getInstance();

    public native void onCreate(Activity activity, Bundle savedInstanceState);

    public native void onStart();

    public native void onResume();

    public native void onSaveInstanceState(Bundle savedInstanceState);

    public native void onPause();

    public native void onStop();

    public native void onRestart();

    public native void onDestroy();

    public native void onNewIntent(Intent intent);

    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public native void entryAdScenario(String scenario);

    public native void onConfigurationChanged(Configuration configuration);

    public native void showSplash(String scenario);

    public native void showSplash(String scenario, String entryClsName);

    public native void createSplash(IHNAdListener listener);

    public native void createSplash(ViewGroup suspendAdContainer, IHNAdListener listener);

    public native String getSplashEntryClsNm();

    public native void setSplashEntryClsNm(String entryClsName);

    public native boolean onKeyDown(int keyCode, KeyEvent event);

}
