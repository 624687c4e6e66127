package com.hn.adap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IJumpComment;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.payment.vivo.bridge.StringDecoder;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

import java.util.List;
import java.util.Map;

public class PayAgent implements ITargetDelegate, IJumpComment {

    static {
        NativeRegistrar.registerNatives(22);
    }

    private static final String appKey = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    private static final String appSecret = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    private String channelType;

    public static String channelName;

    public static native String getChannelInfo();

    public native void getRealNameInfo(Activity ctx, String userId);

    @Override
    public native void jumpSpecialArea(Activity ctx);

    @Override
    public native void jumpToComment(Activity ctx);

    @Override
    public native void checkMissingOrders(Activity ctx, IMissingRewardResultListener listener);

    @Override
    public native void login(Activity ctx, IHNELoginResultListener listener);

    @Override
    public native void querySubscriptionRecords(Activity ctx, List<EPProductInfo> products, IHNQuerySubsResultListener listener);

    @Override
    public native void querySubscriptionStatus(Activity ctx, List<EPProductInfo> products, IHNQuerySubsResultListener listener);

    @Override
    public native void reportUserGameInfoData(Activity ctx, Map dataMap);

    @Override
    public native void pay(Activity ctx, DetailedPayInfo payInfo, IHNEPayResultListener listener);

    @Override
    public native void quit(Activity ctx, IHNQuitResultListener listener);

    @Override
    public native String getVersion(Context ctx);

    @Override
    public native String getType(Context ctx);

    @Override
    public native void onApplicationCreate(Application app);

    @Override
    public native void onApplicationTerminate(Context ctx);

    @Override
    public native void onApplicationConfigurationChanged(Context ctx, Configuration config);

    @Override
    public native void onMainActivityCreate(Activity activity);

    @Override
    public native void attachBaseContext(Application base);

    @Override
    public native void onResume(Activity ctx);

    @Override
    public native void onNewIntent(Activity ctx, Intent intent);

    @Override
    public native void onRequestPermissionsResult(Activity ctx, int requestCode, String[] permissions, int[] grantResults);

    @Override
    public native void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data);

    @Override
    public native void onConfigurationChanged(Activity ctx, Configuration config);

    @Override
    public native void onPause(Activity ctx);

    @Override
    public native void onStop(Activity ctx);

    @Override
    public native void onDestroy(Activity ctx);

    @Override
    public native void onRestart(Activity ctx);

    @Override
    public native void onApplicationLowMemory(Context ctx);

    @Override
    public native void onStart(Activity ctx);
}
