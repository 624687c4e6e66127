package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.json.JSONObject;

/**
 * 启动页广告：包着广告插件的开屏广告单元，带着它的广告位和配置
 */
public class HNSplashAd {
    private final IHNAd ad;
    private final String posId;
    private final JSONObject config;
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

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void show(Activity activity, ViewGroup container, IHNAdListener listener) {
        ad.show(activity, container, posId, config, listener);
    }
}
