/*
 * Holds the context, init parameters and init listener. The public onApplicationCreate stores all
 * three before calling the subclass's no-argument onApplicationCreate, so a plug-in can read them
 * from the protected fields during its own start-up. The abstract methods that remain are the
 * application and activity lifecycle callbacks, global info and the personalised-recommendation
 * switch, and every concrete plug-in must implement them all.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * 广告插件的入口：SDK通过 {@link #onApplicationCreate(Context, JSONObject, InitListener)} 设置参数并启动它，
 * 再把应用和Activity的生命周期交给它
 */
public abstract class BaseEntry {
    public String sdkNm;
    public String sdkVer;
    public String[] sdkPermission;
    protected Context mContext;
    protected JSONObject mInitParams;
    protected InitListener mInitListener;

    public void onApplicationCreate(Context context, JSONObject initParams, InitListener listener) {
        mContext = context;
        mInitParams = initParams;
        mInitListener = listener;
        // The fields are set before this hook runs, and a second call replaces all three before
        // the hook runs again.
        onApplicationCreate();
    }

    public abstract void onApplicationCreate();

    public abstract void onApplicationConfigurationChanged(Context context, Configuration newConfig);

    public abstract void onApplicationTerminate(Context context);

    public abstract void onApplicationLowMemory(Context context);

    public abstract void onActivityCreate(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void setGlobalInfo(JSONObject jsonInfo);

    public abstract void setPersonalRecommend(boolean enabled);
}
