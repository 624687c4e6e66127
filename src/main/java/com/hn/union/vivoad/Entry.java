/*
 * Bridges a host ad-mediation framework to the vivo ad SDK. The application-create hook checks the
 * media id and that an SDK class is present, reports to the init listener, registers an activity
 * tracker and restores the saved personal-recommendation choice. adInit starts VivoAdManager only
 * once, queues callers that arrive while it is still starting and releases them on success. Static
 * fields hold shared state (application context, current activity, the banner, feeds and
 * interstitials) so ad classes can hide banners and feeds while an interstitial shows and restore
 * them afterwards.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.InitListener;
import com.lordezo.sdc.sff.splash.SplashAdHelper;
import com.lordezo.sdc.sff.splash.SplashConfig;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

import static com.lordezo.sdc.sff.splash.Strings.decode;

public class Entry extends BaseEntry {
    public static Context appContext;//缓存全局的ApplicationContext
    public static Context currentActivity;//当前载入中的Activity
    public static boolean debug;
    public static HashSet<Feed> feeds = new HashSet<>();
    public static ActivityTracker appCallback;
    public static Banner banner;
    public static HashSet<Interstitial> interstitials = new HashSet<>();

    /**
     * Returns true as soon as any tracked interstitial has its showing flag set; an empty set
     * gives false.
     */
    public static boolean getIntersShowFlag() {
        if (interstitials.size() > 0) {
            for (Interstitial interstitial : interstitials) {
                if (interstitial.showing)
                    return true;
            }
        }
        return false;
    }

    /**
     * Hides every feed container without setting interstitialShown, so a later
     * setBannerAndFeedVisibility(true) will not bring these feeds back.
     */
    public static void setAllFeedHide() {
        if (feeds.size() > 0) {
            for (Feed feed : feeds) {
                feed.container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hiding and showing are paired through each feed's interstitialShown flag. Hiding marks only
     * enabled feeds, and showing restores only marked feeds and clears the mark, so a feed hidden
     * for another reason stays hidden. The banner is toggled only while its visible flag is set.
     */
    public static void setBannerAndFeedVisibility(boolean visible) {
        if (visible) {//检查Banner/Feed是否需要显示，并执行
            if (feeds.size() > 0) {
                for (Feed feed : feeds) {
                    if (feed.interstitialShown) {
                        feed.interstitialShown = false;
                        feed.container.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (banner != null && banner.visible)
                banner.container.setVisibility(View.VISIBLE);
        } else {//检查Banner/Feed是否需要隐藏，并执行
            if (banner != null && banner.visible)
                banner.container.setVisibility(View.GONE);
            if (feeds.size() > 0) {
                for (Feed feed : feeds) {
                    if (feed.enabled) {
                        feed.interstitialShown = true;
                        feed.container.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Applies and saves the choice only when sdkName is non-empty and equals the expected name;
     * any other name is only logged. The value is stored as the text true or false, so
     * onApplicationCreate can read it back with Boolean.parseBoolean.
     */
    public static void setCanPersonalRecommend(String sdkName, boolean enabled) {
        Ut.logI(decode(new byte[]{}, new byte[]{}) + sdkName + decode(new byte[]{}, new byte[]{}) + enabled);
        if (!TextUtils.isEmpty(sdkName) && sdkName.equals(decode(new byte[]{}, new byte[]{}))) {
            canPersonalRecommend = enabled;
            Ut.setStringParam(appContext, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), "" + canPersonalRecommend, 1);
        }
    }

    public static String mediaId;
    /**
     * Wall-clock millis of the latest pause seen by the tracker. It stays zero until the first
     * pause, which keeps the splash from showing on the first resume.
     */
    private static long lastActivityTime;
    public static String currentActivityName;
    /**
     * initializing and initSuccess form a three-state guard for adInit: not started, running, or
     * done.
     */
    public static boolean initializing;
    public static boolean initSuccess;
    /**
     * Holds callers that arrive while initialization is running; they are released after the first
     * caller on success.
     */
    public static ArrayList<AdCallback> pendingCallbacks = new ArrayList();
    /**
     * Defaults to true. The custom controller reads it each time the SDK asks, so later changes
     * apply without reinitializing.
     */
    private static boolean canPersonalRecommend = true;
    private static boolean consentFlag = true;

    /**
     * Needs a non-null callback and a non-empty mediaId; otherwise it only logs and the callback
     * is never called. Trace: the first call starts init and sets initializing. A second call
     * before the SDK answers is queued. On success the first callback fires, then the queued one,
     * and the queue is cleared. A later call gets onReady at once.
     */
    public static void adInit(final AdCallback callback) {
        if (callback != null && !TextUtils.isEmpty(mediaId)) {
            if (initSuccess) {
                callback.onReady();

            } else if (initializing) {
                pendingCallbacks.add(callback);

            } else {
                final VAdConfig config = new VAdConfig.Builder()
                        .setMediaId(mediaId)
                        .setDebug(debug)
                        .setCustomController(new VCustomController() {
                            @Override
                            public boolean isCanUsePhoneState() {

                                return false;
                            }

                            @Override
                            public String getImei() {
                                return null;
                            }

                            @Override
                            public boolean isCanUseLocation() {

                                return false;
                            }

                            @Override
                            public VLocation getLocation() {
                                return null;
                            }

                            @Override
                            public boolean isCanUseWriteExternal() {
                                return false;
                            }

                            @Override
                            public boolean isCanPersonalRecommend() {
                                return canPersonalRecommend; // 用户的授权状态，默认为true
                            }
                        })
                        .build();
                // Set before calling init so that calls made while init runs are queued instead of
                // starting a second init.
                initializing = true;
                // appContext is assigned in onApplicationCreate and must be an Application
                // instance for this cast.
                VivoAdManager.getInstance().init((Application) appContext, config,
                        new VInitCallback() {
                            @Override//初始化成功
                            public void suceess() {
                                Ut.logI(decode(new byte[]{}, new byte[]{}));
                                initSuccess = true;
                                initializing = false;
                                callback.onReady();
                                if (pendingCallbacks.size() > 0) {
                                    for (AdCallback o : pendingCallbacks) {
                                        o.onReady();
                                    }
                                    pendingCallbacks.clear();
                                }
                            }

                            // Both flags are reset so the next adInit call starts init again. Only
                            // the triggering callback gets the error; entries in pendingCallbacks
                            // stay in place until a later success releases them.
                            @Override//初始化失败
                            public void failed(VivoAdError error) {
                                Ut.logI(decode(new byte[]{}, new byte[]{}) + error.toString());
                                initSuccess = false;
                                initializing = false;
                                callback.onError(decode(new byte[]{}, new byte[]{}) + error.toString());
                            }
                        });
            }

        } else {
            Ut.logI(decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the adapter's name and version used in error messages, and the permission list taken
     * from SplashConfig.
     */
    public Entry() {
        sdkNm = decode(new byte[]{}, new byte[]{});
        sdkVer = decode(new byte[]{}, new byte[]{});
        sdkPermission = SplashConfig.permissions;
    }

    /**
     * Two early exits report error 111 when the media id is empty and 112 when a required class
     * cannot be loaded through the context class loader. In both cases appContext stays unset and
     * no tracker is registered. On success the listener is notified before the tracker is set up.
     */
    @Override
    public void onApplicationCreate() {
        mediaId = mInitParams.optString(decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(mediaId)) {
            if (mInitListener != null)
                mInitListener.onFail(new HNAdError(111, sdkNm + decode(new byte[]{}, new byte[]{}) + sdkVer + decode(new byte[]{}, new byte[]{})));
            return;
        }
        if (Ut.getCls(mContext.getClassLoader(), decode(new byte[]{}, new byte[]{})) == null) {
            if (mInitListener != null)
                mInitListener.onFail(new HNAdError(112, sdkNm + decode(new byte[]{}, new byte[]{}) + sdkVer + decode(new byte[]{}, new byte[]{})));
            return;
        }
        appContext = mContext;
        debug = mInitParams.optBoolean(decode(new byte[]{}, new byte[]{}), false);
        if (mInitListener != null)
            mInitListener.onSuccess();

        // The static guard keeps the lifecycle tracker registered at most once per process.
        if (appCallback == null) {
            appCallback = new ActivityTracker(new ActivityTracker.Listener() {
                @Override
                public void onResume(Activity activity) {
                    // Only the activity recorded in onResume triggers the splash, and only after
                    // init has succeeded and at least one pause has been seen.
                    if (!TextUtils.isEmpty(currentActivityName) && currentActivityName.equals(activity.getClass().getName())) {
                        if (initSuccess && lastActivityTime > 0) {
                            SplashAdHelper.show(activity, lastActivityTime);
                        } else {
                            Ut.logI(initSuccess ? decode(new byte[]{}, new byte[]{}) : decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    String s = mInitParams.optString(decode(new byte[]{}, new byte[]{}), "");
                    Ut.logI(decode(new byte[]{}, new byte[]{}) + s + decode(new byte[]{}, new byte[]{}) + activity);
                }

                @Override
                public void onPause(Activity activity) {
                    // Recorded on every pause, so the time handed to SplashAdHelper.show is always
                    // that of the most recent pause.
                    lastActivityTime = System.currentTimeMillis();
                }
            });
            ((Application) mContext).registerActivityLifecycleCallbacks(appCallback);
        }
        // Reads the saved recommendation choice; an empty result keeps the default of true.
        String sValue = Ut.getStringParam(appContext, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), 1);
        if (!TextUtils.isEmpty(sValue))
            canPersonalRecommend = Boolean.parseBoolean(sValue);

        Ut.logI(decode(new byte[]{}, new byte[]{}) + canPersonalRecommend);

        // Writes two stored entries, the second holding the current recommendation value as text.
        Ut.setStringParam(appContext, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), 1);
        Ut.setStringParam(appContext, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}) + canPersonalRecommend, 1);
    }

    /**
     * These lifecycle hooks are left empty; the adapter reacts only to application create,
     * activity create, resume and the setters below.
     */
    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {

    }

    @Override
    public void onApplicationTerminate(Context context) {

    }

    @Override
    public void onApplicationLowMemory(Context context) {

    }

    @Override
    public void onActivityCreate(Activity activity) {
        Ut.logI(decode(new byte[]{}, new byte[]{}));
        // Kept so setGlobalInfo can pass an activity to GlobalConfig later.
        currentActivity = activity;
        GlobalConfig.update(activity, mInitParams);

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onResume(Activity activity) {
        // Records the first resumed activity that is not the splash screen. The name is kept from
        // then on and is not reset anywhere here.
        if (!(activity instanceof HNSplashActivity) && TextUtils.isEmpty(currentActivityName)) {
            currentActivityName = activity.getClass().getName();
            Ut.logI(decode(new byte[]{}, new byte[]{}) + currentActivityName);
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    /**
     * Updates GlobalConfig only when the JSON holds the expected key. It passes currentActivity,
     * which is still null if no activity has been created yet.
     */
    @Override
    public void setGlobalInfo(JSONObject jsonInfo) {
        Ut.logI(decode(new byte[]{}, new byte[]{}));
        if (jsonInfo != null && jsonInfo.has(decode(new byte[]{}, new byte[]{}))) {
            GlobalConfig.update(currentActivity, jsonInfo);
        }
    }

    /**
     * Unlike setCanPersonalRecommend, this applies and saves the choice without any name check.
     */
    @Override
    public void setPersonalRecommend(boolean enabled) {
        Ut.logI(decode(new byte[]{}, new byte[]{}) + enabled);
        canPersonalRecommend = enabled;
        Ut.setStringParam(appContext, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), "" + canPersonalRecommend, 1);
    }

    /**
     * adInit calls onReady when initialization has succeeded. onError goes only to the callback
     * whose call started the failed attempt.
     */
    public interface AdCallback {
        void onReady();

        void onError(String err);
    }
}
