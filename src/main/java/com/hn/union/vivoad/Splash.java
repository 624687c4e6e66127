/*
 * Wraps the vivo unified splash ad behind the IHNAd interface, with every request made in show.
 * load only reports ready at once and isReady always returns true, because nothing is preloaded.
 * show records the position id and config in static fields, waits for Entry.adInit, builds
 * AdParams with a fetch timeout and an orientation, and creates a UnifiedVivoSplashAd whose
 * listener adds the returned view to the container and forwards events. Skip and time-over both
 * count as dismissal and empty the container.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.lordezo.sdc.sff.splash.Text;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.json.JSONObject;

public class Splash implements IHNAd {

    /**
     * Static and shared by all instances, and the callbacks read it when each event fires, so a
     * later show call changes the id that an earlier splash reports.
     */
    public static String currentPosId;
    public static JSONObject currentConfig;

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public boolean isReady() {
        // Always true, since the ad is fetched only when show is called.
        return true;
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void entryAdScenario(String s) {

    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject config, IHNAdListener adListener) {
        // Reports ready with no request made; the actual load happens in show.
        if(adListener!=null){
            adListener.onAdReady();
        }
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void setVisibility(boolean visible) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    /**
     * Replaced by a new instance on each show call.
     */
    private UnifiedVivoSplashAd splashAd;

    @Override
    public void show(final Activity activity, final ViewGroup container, final String posId, final JSONObject config, final IHNAdListener listener) {
        currentPosId = posId;
        currentConfig = config;

        Entry.adInit(new Entry.AdCallback() {
            @Override
            public void onReady() {
                try {
                    Ut.vShow(activity, Text.decode(new byte[]{}, new byte[]{}), Text.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.SPLASH.name(), posId);
                    AdParams.Builder builder = new AdParams.Builder(posId);
                    // Defaults to 5000, replaced when the config string is non-empty and parses:
                    // "3000" gives 3000, while "abc" throws NumberFormatException, which is caught
                    // here, so 5000 stays.
                    builder.setFetchTimeout(5000);
                    try {
                        String fetchTimeout = config.optString(Text.decode(new byte[]{}, new byte[]{}));
                        if(!Ut.isStringEmpty(fetchTimeout)){
                            builder.setFetchTimeout(Integer.parseInt(fetchTimeout));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passes 2 for landscape screens and 1 for all other orientations.
                    if (Ut.isScreenOriatationLandscape(activity)) {
                        builder.setSplashOrientation(2);
                    } else {
                        builder.setSplashOrientation(1);
                    }
                    splashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {

                        @Override
                        public void onAdFailed(VivoAdError error) {
                            Ut.vOnFail(currentPosId);
                            if (listener != null) {
                                // Passes the vivo error code and message separately, unlike the
                                // rewarded-video adapter, which wraps error.toString().
                                listener.onAdFailed(new HNAdError(error.getCode(), error.getMsg()));
                            }
                        }

                        @Override
                        public void onAdReady(View view) {
                            Ut.vOnReady(currentPosId);
                            // The ad becomes visible only when its view is added to the container
                            // given to show; the listener gets no onAdReady here.
                            container.addView(view);
                        }

                        @Override
                        public void onAdShow() {
                            Ut.vOnShow(currentPosId);
                            if (listener != null) {
                                listener.onAdShow();
                            }
                            AdHelper.report(AdHelper.AdKind.SPLASH, currentPosId, false);
                        }

                        @Override
                        public void onAdClick() {
                            Ut.vOnClick(currentPosId);
                            if (listener != null) {
                                listener.onAdClick();
                            }
                            AdHelper.report(AdHelper.AdKind.SPLASH, currentPosId, true);
                        }

                        @Override
                        public void onAdSkip() {
                            Ut.vOnClose(currentPosId);
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                            // Removes every child of the container, not only the ad view.
                            container.removeAllViews();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Ut.vOnClose(currentPosId);
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                            container.removeAllViews();
                        }

                    }, builder.build());
                    Ut.vLoad(activity, Text.decode(new byte[]{}, new byte[]{}), Text.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.SPLASH.name(), currentPosId);
                    splashAd.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onAdFailed(new HNAdError(e.getMessage()));
                    }
                }

            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    String message = msg;
                    listener.onAdFailed(new HNAdError(message));
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }
}
