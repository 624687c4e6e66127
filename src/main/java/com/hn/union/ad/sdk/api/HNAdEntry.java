package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.analytics.events.ByteCodec;
import com.hn.union.hnu.spg.tool.PermissionTool;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

import org.json.JSONObject;

public class HNAdEntry {

    private static PermissionTool permissionHelper;

    private static final long ZERO_MILLIS = 0L;
    private static final int DEFAULT_FLAG = 1;
    /** 180 days in milliseconds */
    private static final long ONE_HUNDRED_EIGHTY_DAYS_MILLIS = 15552000000L;
    /** 5 hours in milliseconds */
    private static final long FIVE_HOURS_MILLIS = 18000000L;
    private static final int ENABLED_FLAG = 1;

    private static final String encodedString6;
    private static final String encodedString7;
    private static final String encodedString8;

    private static final String encodedString1;

    private static final String encodedString2;

    private static final String encodedString3;

    private static final String encodedString4;

    private static final String encodedString5;
    private static boolean initialized;

    static {
        NativeInit.registerNatives(48);
        encodedString1 = ByteCodec.decode(new byte[]{}, new byte[]{});
        encodedString2 = ByteCodec.decode(new byte[]{}, new byte[]{});
        encodedString3 = ByteCodec.decode(new byte[]{}, new byte[]{});
        encodedString4 = ByteCodec.decode(new byte[]{}, new byte[]{});
        encodedString5 = ByteCodec.decode(new byte[]{}, new byte[]{});
        encodedString6 = ByteCodec.decode(new byte[]{}, new byte[]{});
        encodedString7 = ByteCodec.decode(new byte[]{}, new byte[]{});
        encodedString8 = ByteCodec.decode(new byte[]{}, new byte[]{});

        initialized = false;
    }

    public static native void onApplicationCreate(Context context);

    private static native void O000O0O00OO0O0OOO0O(Context paramContext);

    public static native void onActivityCreate(Activity paramActivity);

    public static native void onResume(Activity paramActivity);

    public static native void onPause(Activity paramActivity);

    public static native void onDestroy(Activity paramActivity);

    public static native void onNewIntent(Activity paramActivity, Intent paramIntent);

    private static native void O000O0O00OO0O0OOO0O(Activity paramActivity, boolean paramBoolean);

    public static native void onStart(Activity paramActivity);

    public static native void onRestart(Activity paramActivity);

    public static native void onStop(Activity paramActivity);

    public static native void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent);

    public static native void onApplicationLowMemory(Context paramContext);

    public static native void onApplicationTerminate(Context paramContext);

    public static native void requestPermission(Activity paramActivity, PermissionTool.OnApplyPermissionListener paramPermissionListener);

    public static native void onRequestPermissionsResult(Activity paramActivity, int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt);

    public static native void onConfigurationChanged(Activity paramActivity, Configuration paramConfiguration);

    public static native void onApplicationConfigurationChanged(Context paramContext, Configuration paramConfiguration);

    public static native void attachBaseContext(Context paramContext);

    public static native void showExitAd(IHNExitAdListener paramIHNExitAdListener);

    public static native void setDebugMode(boolean paramBoolean);

    public static native void setPersonalRecommend(boolean paramBoolean);

    public static native void setGameInfo(JSONObject paramJSONObject);

    public static native String getChannelId();
    
}
