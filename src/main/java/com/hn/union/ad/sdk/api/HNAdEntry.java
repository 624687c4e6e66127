/*
 * Static hub that reads an ad config JSON from assets, creates each listed plug-in entry class by
 * reflection, and then passes every application and activity lifecycle callback to those entries
 * in list order. onApplicationCreate must run first: until it fills the shared entries list and
 * scenarios object, the forwarding methods loop over nothing and createScenarioAd returns null.
 * Scenario ads are built on demand from the scenarios object. currentActivity is updated on
 * activity create and resume, and it is where the exit ad is shown. A permission request merges
 * every entry's declared permissions into one PermissionTool, and its results come back through
 * onActivityResult and onRequestPermissionsResult.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.analytics.events.AdCallback;
import com.analytics.events.ArrayResponse;
import com.analytics.events.ByteCodec;
import com.analytics.events.ListDataResponse;
import com.analytics.events.SingleResponse;
import com.hn.union.hnu.spg.tool.PermissionTool;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.platform.InitListener;
import com.hn.union.ad.sdk.pri.core.HNSplashAd;
import com.hn.union.hnu.spg.tool.EPTool;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class HNAdEntry {

    /**
     * Holds the PermissionTool from the most recent requestPermission call. It stays null until
     * that call, so the two result-forwarding methods skip it.
     */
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
    /**
     * Set to true only after onApplicationCreate has finished loading entries.
     */
    private static boolean initialized;

    /** 广告配置：assets里的JSON，entries为各插件入口类名及其初始化参数，scenarios为各广告场景的广告单元类名、广告位和配置 */
    public static final String CONFIG_ASSET = "hn_ad_config.json";
    /** 启动页和退出的广告场景 */
    public static final String SCENARIO_LAUNCH = "launch";
    public static final String SCENARIO_EXIT = "exit";

    /**
     * Holds the application context from loadEntries, or whatever context attachBaseContext last
     * passed in. getChannelId reads it, so it is null before either of those runs.
     */
    private static Context appContext;
    /**
     * Holds the activity most recently created or resumed. showExitAd shows the ad on it and skips
     * the ad entirely when it is null.
     */
    private static Activity currentActivity;
    /**
     * Maps a scenario name to a JSON object with class, posId and config. It starts empty, so
     * createScenarioAd returns null before the config is loaded.
     */
    private static JSONObject scenarios = new JSONObject();
    /**
     * Holds the plug-in entries in the order the config's entries object yields its keys. Every
     * lifecycle forwarder iterates over this list.
     */
    private static final List<BaseEntry> entries = new ArrayList<>();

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

    /**
     * Loads the config and plug-ins, then marks the class initialized. Calling it again clears and
     * rebuilds entries, so the earlier instances stop receiving callbacks.
     */
    public static void onApplicationCreate(Context context) {
        loadEntries(context);
        initialized = true;
    }

    /**
     * 读广告配置，创建并启动其中的每个插件入口
     */
    private static void loadEntries(Context context) {
        // Keeps the application context rather than the passed one, so plug-ins and getChannelId
        // get a context that lives as long as the process.
        appContext = context.getApplicationContext();
        // Clearing first stops a repeated call from duplicating entries.
        entries.clear();
        try {
            // Any parse failure of the asset lands in the outer catch. That leaves scenarios as it
            // was and entries empty.
            JSONObject config = new JSONObject(EPTool.getStringByAssets(context, CONFIG_ASSET, "{}"));
            // Checking optJSONObject before getJSONObject avoids a JSONException when "scenarios"
            // is absent or not an object. Either case gives an empty scenarios map.
            scenarios = config.optJSONObject("scenarios") != null ? config.getJSONObject("scenarios") : new JSONObject();
            JSONObject plugins = config.optJSONObject("entries");
            // Without an entries object the loop runs zero times.
            Iterator<String> names = plugins != null ? plugins.keys() : Collections.<String>emptyIterator();
            while (names.hasNext()) {
                String name = names.next();
                Class<?> cls = Ut.getCls(context.getClassLoader(), name);
                // A class that cannot be resolved is logged and skipped, so one missing plug-in
                // does not stop the others from loading.
                if (cls == null) {
                    Ut.logI("no ad plug-in " + name);
                    continue;
                }
                // Each plug-in has its own try block. A failed cast or constructor, a non-object
                // config value, or an exception thrown in its onApplicationCreate drops only that
                // plug-in. A plug-in is added to entries only after its onApplicationCreate
                // returns normally.
                try {
                    BaseEntry entry = (BaseEntry) cls.newInstance();
                    entry.onApplicationCreate(appContext, plugins.getJSONObject(name), new LogInitListener(name));
                    entries.add(entry);
                } catch (Exception e) {
                    Ut.logI("ad plug-in " + name + ": " + e);
                }
            }
        } catch (Exception e) {
            Ut.logI("ad config: " + e);
        }
    }

    /**
     * 创建广告场景的广告单元，场景不在配置里时为null
     */
    public static HNSplashAd createScenarioAd(String scenario) {
        // Example: for "exit" mapped to {"class":C,"posId":"p1"}, it creates C as an IHNAd and
        // wraps it with posId "p1" and an empty config. A missing scenario or a class that cannot
        // be resolved gives null without logging. A failed instantiation or cast is logged and
        // also gives null.
        JSONObject item = scenarios.optJSONObject(scenario);
        Class<?> cls = item == null ? null : Ut.getCls(HNAdEntry.class.getClassLoader(), item.optString("class"));
        try {
            return cls == null ? null : new HNSplashAd((IHNAd) cls.newInstance(), item.optString("posId"), item.optJSONObject("config") != null ? item.getJSONObject("config") : new JSONObject());
        } catch (Exception e) {
            Ut.logI("ad scenario " + scenario + ": " + e);
            return null;
        }
    }

    public static void onActivityCreate(Activity activity) {
        // Records the activity before forwarding, so showExitAd can use it even before onResume.
        currentActivity = activity;
        for (BaseEntry entry : entries)
            entry.onActivityCreate(activity);
    }

    public static void onResume(Activity activity) {
        dispatchResume(activity, true);
    }

    public static void onPause(Activity activity) {
        dispatchResume(activity, false);
    }

    public static void onDestroy(Activity activity) {
        for (BaseEntry entry : entries)
            entry.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        for (BaseEntry entry : entries)
            entry.onNewIntent(activity, intent);
    }

    /**
     * 把Activity的恢复(true)或暂停(false)交给每个插件入口
     */
    private static void dispatchResume(Activity activity, boolean resumed) {
        // Only resume updates currentActivity; pause leaves it pointing at the paused activity.
        if (resumed)
            currentActivity = activity;
        for (BaseEntry entry : entries) {
            if (resumed)
                entry.onResume(activity);
            else
                entry.onPause(activity);
        }
    }

    public static void onStart(Activity activity) {
        for (BaseEntry entry : entries)
            entry.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        for (BaseEntry entry : entries)
            entry.onRestart(activity);
    }

    public static void onStop(Activity activity) {
        for (BaseEntry entry : entries)
            entry.onStop(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // The PermissionTool from the last requestPermission call sees the result first, then
        // every entry gets it too.
        if (permissionHelper != null)
            permissionHelper.onActivityResult(requestCode, resultCode, intent);
        for (BaseEntry entry : entries)
            entry.onActivityResult(activity, requestCode, resultCode, intent);
    }

    public static void onApplicationLowMemory(Context context) {
        for (BaseEntry entry : entries)
            entry.onApplicationLowMemory(context);
    }

    public static void onApplicationTerminate(Context context) {
        for (BaseEntry entry : entries)
            entry.onApplicationTerminate(context);
    }

    public static void requestPermission(Activity activity, PermissionTool.OnApplyPermissionListener listener) {
        // The LinkedHashSet drops permissions that more than one plug-in declares and keeps
        // first-seen order. For example, entries declaring [A,B] and [B,C] yield [A,B,C].
        Set<String> permissions = new LinkedHashSet<>();
        for (BaseEntry entry : entries) {
            if (entry.sdkPermission != null)
                permissions.addAll(Arrays.asList(entry.sdkPermission));
        }
        // Replaces any earlier helper, so only the latest request receives routed results. With no
        // entries the permission array is empty.
        permissionHelper = new PermissionTool(activity, permissions.toArray(new String[0]));
        permissionHelper.setOnApplyPermissionListener(new PermissionListener(listener));
        permissionHelper.applyPermissions();
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (BaseEntry entry : entries)
            entry.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void onConfigurationChanged(Activity activity, Configuration configuration) {
        for (BaseEntry entry : entries)
            entry.onConfigurationChanged(activity, configuration);
    }

    public static void onApplicationConfigurationChanged(Context context, Configuration configuration) {
        for (BaseEntry entry : entries)
            entry.onApplicationConfigurationChanged(context, configuration);
    }

    public static void attachBaseContext(Context context) {
        // Overwrites appContext with the given context as is. A later onApplicationCreate replaces
        // it with the application context.
        appContext = context;
    }

    /**
     * 配置里有退出场景时展示它的广告，结束后告诉listener；没有时立即告诉
     */
    public static void showExitAd(IHNExitAdListener listener) {
        // An activity is needed to host the ad. Without one, or without an exit scenario in the
        // config, listener.onExit fires at once on the calling thread.
        HNSplashAd exitAd = currentActivity == null ? null : createScenarioAd(SCENARIO_EXIT);
        if (exitAd == null) {
            listener.onExit();
            return;
        }
        // Uses the activity's root content view as the ad container. ExitAdListener ends the flow
        // when the ad is dismissed or fails.
        exitAd.show(currentActivity, currentActivity.findViewById(android.R.id.content), new ExitAdListener(listener));
    }

    /** 记下插件入口的启动结果 */
    private static class LogInitListener implements InitListener {
        /**
         * Holds the plug-in class name from the config, used only to tag log lines.
         */
        private final String name;

        LogInitListener(String name) {
            this.name = name;
        }

        @Override
        public void onSuccess() {
            Ut.logI(name + " init success");
        }

        @Override
        public void onFail(HNAdError error) {
            Ut.logI(name + " init failed: " + error);
        }
    }

    /** 退出广告结束或失败后，游戏可以退出 */
    private static class ExitAdListener implements IHNAdListener {
        private final IHNExitAdListener listener;

        ExitAdListener(IHNExitAdListener listener) {
            this.listener = listener;
        }

        public void onAdReady() {
        }

        public void onAdShow() {
        }

        public void onAdClick() {
        }

        public void onAdReward() {
        }

        /**
         * Dismissed and failed both call onExit, so the exit flow ends either way. The other
         * events are ignored.
         */
        public void onAdDismissed() {
            listener.onExit();
        }

        public void onAdFailed(HNAdError error) {
            listener.onExit();
        }
    }

    public static void setDebugMode(boolean debug) {
        Ut.setDebugMode(debug);
    }

    public static void setPersonalRecommend(boolean enabled) {
        // Reaches only entries that are already loaded, so a call before onApplicationCreate has
        // no effect.
        for (BaseEntry entry : entries)
            entry.setPersonalRecommend(enabled);
    }

    public static void setGameInfo(JSONObject gameInfo) {
        // Passes the object unchanged to each entry's setGlobalInfo.
        for (BaseEntry entry : entries)
            entry.setGlobalInfo(gameInfo);
    }

    public static String getChannelId() {
        return EPTool.getChannelId(appContext);
    }

    static class ListDataResponseCallback implements AdCallback<ListDataResponse> {
        final Activity activity;

        static {
            NativeInit.registerNatives(14);
        }

        ListDataResponseCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public native void onResult(ListDataResponse listDataResponse);
    }

    static class SingleResponseCallback implements AdCallback<SingleResponse> {
        static {
            NativeInit.registerNatives(13);
        }

        SingleResponseCallback() {
        }

        @Override
        public native void onResult(SingleResponse singleResponse);
    }

    static class ArrayResponseCallback implements AdCallback<ArrayResponse> {
        final Activity activity;
        final boolean flag;

        static {
            NativeInit.registerNatives(11);
        }

        ArrayResponseCallback(boolean flag, Activity activity) {
            this.flag = flag;
            this.activity = activity;
        }

        @Override
        public native void onResult(ArrayResponse arrayResponse);
    }

    /** 把权限申请的结果交给游戏的listener */
    static class PermissionListener implements PermissionTool.OnApplyPermissionListener {
        final PermissionTool.OnApplyPermissionListener listener;

        static {
            NativeInit.registerNatives(9);
        }

        PermissionListener(PermissionTool.OnApplyPermissionListener permissionListener) {
            this.listener = permissionListener;
        }

        @Override
        public void onPermissionReqSuccess() {
            // The null checks allow requestPermission with a null listener. The request still
            // runs, but its outcome is not reported.
            if (listener != null)
                listener.onPermissionReqSuccess();
        }

        @Override
        public void onPermissionReqFail() {
            if (listener != null)
                listener.onPermissionReqFail();
        }
    }
    
}
