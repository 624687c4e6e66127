/*
 * Implements the game-facing channel delegate over the vivo union SDK, turning each game call into
 * an SDK call, mostly through VivoSdkBridge, with a small callback object that carries the game's
 * listener back. onApplicationCreate must run first: it reads the channel id, stores the context,
 * initialises the SDK, registers the missed-order handler and posts the channel lookup. pay saves
 * the order under its CP order id, and PayResultCallback or MissingOrderHandler read and delete
 * that record later.
 */
package com.hn.adap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IJumpComment;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;
import com.payment.vivo.bridge.NativeConfig;
import com.payment.vivo.bridge.StringDecoder;
import com.payment.vivo.bridge.VivoSdkBridge;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayAgent implements ITargetDelegate, IJumpComment {

    static {
        NativeRegistrar.registerNatives(22);
    }

    /**
     * Decoded once at class initialisation; used as the SDK appId in initSdk and in every pay
     * request and its signature.
     */
    private static final String appKey = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * Used only as the signing secret in pay; it is never put into the params map.
     */
    private static final String appSecret = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    /**
     * Set in onApplicationCreate and returned by getType, so it is null before that runs.
     */
    private String channelType;

    public static String channelName;

    public static String getChannelInfo() {
        return channelName;
    }

    /**
     * The outcome goes to RealNameCallback, which only logs it, so the caller receives no result.
     */
    public void getRealNameInfo(Activity ctx, String userId) {
        VivoUnionSDK.getRealNameInfo(ctx, new RealNameCallback(this));
    }

    @Override
    public void jumpSpecialArea(Activity ctx) {
        VivoUnionSDK.jumpTo(ctx, "specialArea");
    }

    @Override
    public void jumpToComment(Activity ctx) {
        VivoUnionSDK.jumpTo(ctx, "comment");
    }

    @Override
    public void checkMissingOrders(Activity ctx, IMissingRewardResultListener listener) {
        VivoSdkBridge.O000O0O00OO0O0OOO0O(ctx, new MissingOrderHandler(this, ctx, listener));
    }

    @Override
    public void login(Activity ctx, IHNELoginResultListener listener) {
        // The account callback is registered before login starts so the result has a receiver;
        // each call registers a fresh callback with the current listener.
        VivoUnionSDK.registerAccountCallback(ctx, new AccountCallback(this, listener, ctx));
        VivoSdkBridge.login(ctx);
    }

    @Override
    public void querySubscriptionRecords(Activity ctx, List<EPProductInfo> products, IHNQuerySubsResultListener listener) {
        querySubscriptionStatus(ctx, products, listener);
    }

    @Override
    public void querySubscriptionStatus(Activity ctx, List<EPProductInfo> products, IHNQuerySubsResultListener listener) {
        //渠道不卖订阅：每个商品的订阅都无效
        List<EPSubscriptionInfo> subscriptions = new ArrayList<>();
        for (EPProductInfo product : products) {
            EPSubscriptionInfo info = new EPSubscriptionInfo();
            info.setPayCode(product.getPayCode());
            info.setSubsValid(false);
            subscriptions.add(info);
        }
        // The listener is called before this method returns; an empty product list gives an empty
        // result list.
        listener.onResult(subscriptions);
    }

    @Override
    public void reportUserGameInfoData(Activity ctx, Map dataMap) {
        // Absent or null entries become empty strings through value, so no role field is null.
        VivoSdkBridge.reportRoleInfo(new VivoRoleInfo(value(dataMap, "roleId"), value(dataMap, "roleLevel"), value(dataMap, "roleName"),
                value(dataMap, "areaId"), value(dataMap, "areaName")));
    }

    /**
     * Reads one entry as text, e.g. a roleLevel of Integer 12 becomes "12" and a missing key
     * becomes "".
     */
    private static String value(Map dataMap, String key) {
        Object value = dataMap.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public void pay(Activity ctx, DetailedPayInfo payInfo, IHNEPayResultListener listener) {
        // Saved before paying so PayResultCallback and MissingOrderHandler can later rebuild the
        // order from its CP order id.
        EPTool.saveOrder(ctx, payInfo.getCpOrderId(), payInfo.getJsonString());
        // This map exists only for the signature; the builder below sets what is actually sent, so
        // both must carry the same values.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appKey);
        params.put("cpOrderNumber", payInfo.getCpOrderId());
        params.put("productName", payInfo.getProductName());
        params.put("productDesc", payInfo.getProductDesc());
        params.put("orderAmount", payInfo.getProductPrice());
        params.put("notifyUrl", payInfo.getPayResultNotifyUrl());
        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(appKey)
                .setCpOrderNo(payInfo.getCpOrderId())
                .setProductName(payInfo.getProductName())
                .setProductDes(payInfo.getProductDesc())
                .setOrderAmount(payInfo.getProductPrice())
                .setNotifyUrl(payInfo.getPayResultNotifyUrl())
                .setVivoSignature(NativeConfig.O000O0O00OO0O0OOO0O(params, appSecret))
                .build();
        VivoSdkBridge.O000O0O00OO0O0OOO0O(ctx, vivoPayInfo, new PayResultCallback(this, ctx, listener));
    }

    @Override
    public void quit(Activity ctx, IHNQuitResultListener listener) {
        VivoUnionSDK.exit(ctx, new ExitCallback(this, listener));
    }

    @Override
    public String getVersion(Context ctx) {
        return VivoUnionSDK.getVersion();
    }

    @Override
    public String getType(Context ctx) {
        return channelType;
    }

    @Override
    public void onApplicationCreate(Application app) {
        channelType = EPTool.getChannelId(app);
        // registerCallbacks stores the context that initSdk passes to the SDK, so it has to come
        // first.
        VivoSdkBridge.registerCallbacks(app);
        VivoSdkBridge.initSdk(appKey, LogTool.isDebug());
        // This startup handler only reports missed orders complete; rewards are delivered through
        // checkMissingOrders instead.
        VivoSdkBridge.O000O0O00OO0O0OOO0O(app, new MissOrderHandler(this));
        VivoSdkBridge.setChannelCode(channelType);
        // Posting defers the channel lookup to the main thread after this method returns.
        new Handler(Looper.getMainLooper()).post(new AgentRunnable(this));
    }

    @Override
    public void onApplicationTerminate(Context ctx) {

    }

    @Override
    public void onApplicationConfigurationChanged(Context ctx, Configuration config) {

    }

    @Override
    public void onMainActivityCreate(Activity activity) {

    }

    @Override
    public void attachBaseContext(Application base) {

    }

    @Override
    public void onResume(Activity ctx) {

    }

    @Override
    public void onNewIntent(Activity ctx, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity ctx, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Activity ctx, Configuration config) {

    }

    @Override
    public void onPause(Activity ctx) {

    }

    @Override
    public void onStop(Activity ctx) {

    }

    @Override
    public void onDestroy(Activity ctx) {

    }

    @Override
    public void onRestart(Activity ctx) {

    }

    @Override
    public void onApplicationLowMemory(Context ctx) {

    }

    @Override
    public void onStart(Activity ctx) {

    }
}
