/*
 * Decides whether to show a splash ad over the current activity and shows it through Splash. show
 * records the load time, reads the gating settings once from Splash.currentConfig through
 * loadConfig, then asks canShow. canShow combines a sampling chance, a minimum gap since the last
 * shown ad, a show cap and the time since lastLoadTime. All state lives in static fields shared by
 * every call, and the ad listener's onAdShow feeds lastShowTime and showCount back into later
 * checks.
 */
package com.lordezo.sdc.sff.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.vivoad.Splash;

public class SplashAdHelper {

    /**
     * Holds the time passed to the latest show call.
     */
    private static long lastLoadTime;
    public static long lastShowTime;
    /**
     * Counts shown ads for the life of the class and is never reset, so once it reaches
     * maxShowCount canShow stays false.
     */
    public static int showCount;

    /**
     * These defaults apply until loadConfig reads the config, so no ad shows before the config
     * turns enabled on.
     */
    private static boolean enabled = false;
    private static int maxShowCount = 3;
    private static int sampleRate = 100;
    private static int minIntervalSeconds = 15;
    private static int loadTimeoutSeconds = 8;// 8秒过期

    /**
     * Makes loadConfig read the settings at most once, even if Splash.currentConfig changes later.
     */
    private static boolean configLoaded = false;

    /**
     * Every check must pass and enabled must be true. With the defaults, an ad shown 10 s ago
     * gives 10000 > 15000, which is false, so nothing shows; after 16 s that check passes.
     */
    private static boolean canShow() {
        long mNow = System.currentTimeMillis();
        boolean inProbability = Probability.hit(sampleRate);
        boolean timedout = mNow - lastShowTime > minIntervalSeconds * 1000;
        boolean notOverLimit = showCount < maxShowCount;
        boolean v = mNow - lastLoadTime > loadTimeoutSeconds * 1000;

        Ut.logD(Strings.value(new byte[]{}, new byte[]{})+inProbability+Strings.value(new byte[]{}, new byte[]{})+timedout+Strings.value(new byte[]{}, new byte[]{})+notOverLimit+Strings.value(new byte[]{}, new byte[]{})+v);
        boolean can =  inProbability && timedout && notOverLimit && v;
        Ut.logD(Strings.value(new byte[]{}, new byte[]{})+enabled);
        // enabled is applied after the checks are computed, so the log above still reports each
        // check.
        can = enabled ? can : false;
        Ut.logD(Strings.value(new byte[]{}, new byte[]{})+can);
        return can;
    }

    /**
     * now must be in milliseconds on the System.currentTimeMillis clock, because canShow compares
     * it against that clock.
     */
    public static void show(Activity activity, long now) {
        loadConfig();
        lastLoadTime = now;
        if (canShow()) {
            Splash splash = new Splash();
            // The -1 sizes are MATCH_PARENT, so the container covers the whole window above the
            // existing content.
            ViewGroup container = new FrameLayout(activity);// 开屏盖在当前画面上
            activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
            splash.show(activity, container, Splash.currentPosId, Splash.currentConfig, new IHNAdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdReward() {

                }

                @Override
                public void onAdShow() {
                    // Only a reported show updates the interval and the cap, so ads that fail or
                    // never appear are not counted.
                    lastShowTime = System.currentTimeMillis();
                    showCount++;
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {

                }
            });
        }
    }

    public static void loadConfig() {
        // Reads nothing until Splash has both a position id and a config, and configLoaded stays
        // false meanwhile, so a later call can still load the settings.
        if (!TextUtils.isEmpty(Splash.currentPosId)&&Splash.currentConfig!=null) {
            if (!configLoaded) {
                configLoaded = true;
                // Unlike the others, enabled has no fallback, so a missing key yields false.
                enabled = Splash.currentConfig.optBoolean(Strings.value(new byte[]{}, new byte[]{}));
                // A missing or non-numeric key keeps the current default value.
                maxShowCount = Splash.currentConfig.optInt(Strings.value(new byte[]{}, new byte[]{}), maxShowCount);
                sampleRate = Splash.currentConfig.optInt(Strings.value(new byte[]{}, new byte[]{}), sampleRate);
                minIntervalSeconds = Splash.currentConfig.optInt(Strings.value(new byte[]{}, new byte[]{}), minIntervalSeconds);
                loadTimeoutSeconds = Splash.currentConfig.optInt(Strings.value(new byte[]{}, new byte[]{}), loadTimeoutSeconds);
                Ut.logI(Strings.value(new byte[]{}, new byte[]{})+Splash.currentPosId+" "+maxShowCount+" "+sampleRate+" "+minIntervalSeconds+" "+loadTimeoutSeconds);
            }
        }
    }
}
