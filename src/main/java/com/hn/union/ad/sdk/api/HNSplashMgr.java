/*
 * Process-wide singleton that drives a launch-screen ad. onCreate stores the activity, installs a
 * full-screen FrameLayout as the container and starts the "launch" scenario. When the ad is
 * dismissed or fails, or when no ad is configured, it starts the activity class named by
 * entryClsName and finishes the launch screen. Lifecycle calls go to HNAdEntry first and then,
 * when a splash ad exists, to that ad's IHNAd. setSplashEntryClsNm must run before onCreate,
 * because the launch scenario captures entryClsName at that moment.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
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

    /** 启动页广告的容器 */
    ViewGroup container;

    static {
        NativeInit.registerNatives(234);
    }

    private HNSplashMgr() {
    }

    /**
     * synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized HNSplashMgr getInstance() {
        if (instance == null)
            instance = new HNSplashMgr();
        return instance;
    }

    /**
     * 记下启动页，给它一个全屏的容器，展示启动场景的开屏广告
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // This reference lives in the singleton, so the next onCreate replaces it.
        this.activity = activity;
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container = frame;
        // Plug-in entries learn about the activity before the ad is created, and HNAdEntry's
        // currentActivity points here.
        HNAdEntry.onActivityCreate(activity);
        showSplash(HNAdEntry.SCENARIO_LAUNCH);
    }

    public void onStart() {
        HNAdEntry.onStart(activity);
        if (splashAd != null)
            splashAd.getAd().onStart(activity);
    }

    public void onResume() {
        HNAdEntry.onResume(activity);
        if (splashAd != null)
            splashAd.getAd().onResume(activity);
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the splash ad gets saved state, because HNAdEntry has no hook for it.
        if (splashAd != null)
            splashAd.getAd().onSaveInstanceState(activity, savedInstanceState);
    }

    public void onPause() {
        HNAdEntry.onPause(activity);
        if (splashAd != null)
            splashAd.getAd().onPause(activity);
    }

    public void onStop() {
        HNAdEntry.onStop(activity);
        if (splashAd != null)
            splashAd.getAd().onStop(activity);
    }

    public void onRestart() {
        HNAdEntry.onRestart(activity);
        if (splashAd != null)
            splashAd.getAd().onRestart(activity);
    }

    public void onDestroy() {
        HNAdEntry.onDestroy(activity);
        if (splashAd != null)
            splashAd.getAd().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        HNAdEntry.onNewIntent(activity, intent);
        if (splashAd != null)
            splashAd.getAd().onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results and permission results go only to HNAdEntry, not to the splash ad.
        HNAdEntry.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        HNAdEntry.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void entryAdScenario(String scenario) {
        // Forwards only when a splash ad exists; otherwise the scenario is dropped.
        if (splashAd != null)
            splashAd.getAd().entryAdScenario(scenario);
    }

    public void onConfigurationChanged(Configuration configuration) {
        HNAdEntry.onConfigurationChanged(activity, configuration);
        if (splashAd != null)
            splashAd.getAd().onConfigurationChanged(activity, configuration);
    }

    public void showSplash(String scenario) {
        showSplash(scenario, entryClsName);
    }

    /**
     * 展示广告场景的开屏广告，结束或失败后进入entryClsName
     */
    public void showSplash(String scenario, String entryClsName) {
        // Overwrites any previous splashAd. It is null when the scenario is not configured, and
        // the posted task then goes straight to the entry activity.
        splashAd = HNAdEntry.createScenarioAd(scenario);
        activity.runOnUiThread(new ScenarioSplashTask(this, scenario, entryClsName));
    }

    public void createSplash(IHNAdListener listener) {
        createSplash(container, listener);
    }

    public void createSplash(ViewGroup suspendAdContainer, IHNAdListener listener) {
        // Replaces the stored container, so later createSplash(listener) calls reuse this one.
        container = suspendAdContainer;
        activity.runOnUiThread(new ShowSplashTask(this, listener));
    }

    public String getSplashEntryClsNm() {
        return entryClsName;
    }

    public void setSplashEntryClsNm(String entryClsName) {
        this.entryClsName = entryClsName;
    }

    /**
     * 开屏广告展示时不让返回键关掉它
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true, consuming the key, only for KEYCODE_BACK while the splash ad reports
        // isShowing. Back during the ad is swallowed; back after it goes to Activity.onKeyDown.
        return keyCode == KeyEvent.KEYCODE_BACK && splashAd != null && splashAd.isShowing();
    }

    /** 在容器里展示开屏广告，没有时告诉listener失败 */
    static class ShowSplashTask implements Runnable {
        final HNSplashMgr mgr;
        final IHNAdListener listener;

        static {
            NativeInit.registerNatives(29);
        }

        ShowSplashTask(HNSplashMgr mgr, IHNAdListener listener) {
            this.mgr = mgr;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Reads splashAd when the task runs, not when it was posted.
            if (mgr.splashAd == null) {
                listener.onAdFailed(new HNAdError("no splash"));
                return;
            }
            mgr.splashAd.show(mgr.activity, mgr.container, listener);
        }
    }

    /** 展示广告场景的开屏广告，结束或失败后进入游戏 */
    static class ScenarioSplashTask implements Runnable {
        final String entryClsName;
        final String scenario;
        final HNSplashMgr mgr;

        static {
            NativeInit.registerNatives(27);
        }

        ScenarioSplashTask(HNSplashMgr mgr, String scenario, String entryClsName) {
            this.mgr = mgr;
            this.scenario = scenario;
            this.entryClsName = entryClsName;
        }

        @Override
        public void run() {
            if (mgr.splashAd == null) {
                Ut.logI("no splash for " + scenario);
                enter();
                return;
            }
            // Shows the ad in the current container. Only dismissal or failure leads to enter;
            // show, click and reward events do not.
            mgr.createSplash(new IHNAdListener() {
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
            Activity activity = mgr.activity;
            // If entryClsName does not resolve, no activity starts, but the launch screen still
            // finishes.
            Class<?> cls = Ut.getCls(activity.getClassLoader(), entryClsName);
            if (cls != null)
                activity.startActivity(new Intent(activity, cls));
            activity.finish();
        }
    }

}
