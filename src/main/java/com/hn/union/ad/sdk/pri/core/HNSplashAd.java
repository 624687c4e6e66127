/*
 * Wraps an ad unit with its position id and config, so callers show it with just an activity, a
 * container and a listener. show sets showing and relays every event to the caller's listener.
 * Dismissal or failure clears showing before the caller hears of it, so a listener that checks
 * isShowing at that point sees false.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.json.JSONObject;

/**
 * 场景广告：包着广告插件的广告单元（启动页时为开屏广告），带着它的广告位和配置，并记着它是否在展示
 */
public class HNSplashAd {
    private final IHNAd ad;
    private final String posId;
    private final JSONObject config;
    /**
     * True from a show call until the ad is dismissed or fails; another show sets it again.
     */
    private boolean showing;

    public HNSplashAd(IHNAd ad, String posId, JSONObject config) {
        this.ad = ad;
        this.posId = posId;
        this.config = config;
    }

    public IHNAd getAd() {
        return ad;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(Activity activity, ViewGroup container, final IHNAdListener listener) {
        showing = true;
        ad.show(activity, container, posId, config, new IHNAdListener() {
            public void onAdReady() {
                listener.onAdReady();
            }

            public void onAdShow() {
                listener.onAdShow();
            }

            public void onAdClick() {
                listener.onAdClick();
            }

            public void onAdReward() {
                listener.onAdReward();
            }

            public void onAdDismissed() {
                showing = false;
                listener.onAdDismissed();
            }

            public void onAdFailed(HNAdError error) {
                showing = false;
                listener.onAdFailed(error);
            }
        });
    }
}
