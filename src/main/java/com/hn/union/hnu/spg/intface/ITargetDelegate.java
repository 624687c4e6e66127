/*
 * Lists what a pay plug-in must handle. This covers application start-up and shutdown events and
 * the main activity's lifecycle, results, permissions and configuration. It also covers the
 * player-facing requests: sign-in, payment, quitting, missed-order recovery, subscription queries
 * and game-data reports. Each request reports back through its own listener type, and lifecycle
 * methods return nothing. The plug-in also gives its own version and type as strings for a
 * context.
 */
package com.hn.union.hnu.spg.intface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;

import java.util.List;
import java.util.Map;

/**
 * 支付插件：支付SDK加载它，交给它应用和Activity的生命周期以及登录、支付等请求
 */
public interface ITargetDelegate {
    /**
     * Takes the Application itself, so both start-up calls receive an Application rather than a
     * plain context.
     */
    void attachBaseContext(Application base);

    void onApplicationCreate(Application app);

    void onApplicationTerminate(Context ctx);

    void onApplicationConfigurationChanged(Context ctx, Configuration config);

    void onApplicationLowMemory(Context ctx);

    void onMainActivityCreate(Activity activity);

    void onStart(Activity ctx);

    void onResume(Activity ctx);

    void onPause(Activity ctx);

    void onStop(Activity ctx);

    void onRestart(Activity ctx);

    void onDestroy(Activity ctx);

    void onNewIntent(Activity ctx, Intent intent);

    void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity ctx, int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Activity ctx, Configuration config);

    void login(Activity ctx, IHNELoginResultListener listener);

    void pay(Activity ctx, DetailedPayInfo payInfo, IHNEPayResultListener listener);

    void quit(Activity ctx, IHNQuitResultListener listener);

    void checkMissingOrders(Activity ctx, IMissingRewardResultListener listener);

    void querySubscriptionRecords(Activity ctx, List<EPProductInfo> products, IHNQuerySubsResultListener listener);

    void querySubscriptionStatus(Activity ctx, List<EPProductInfo> products, IHNQuerySubsResultListener listener);

    /**
     * dataMap is a raw Map, so its key and value types are not checked.
     */
    void reportUserGameInfoData(Activity ctx, Map dataMap);

    String getVersion(Context ctx);

    String getType(Context ctx);
}
