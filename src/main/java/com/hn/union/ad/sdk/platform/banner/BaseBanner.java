/*
 * Gives banners default answers: isReady is always true and entryAdScenario does nothing, so
 * subclasses add only loading, showing, visibility and lifecycle.
 */
package com.hn.union.ad.sdk.platform.banner;

import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAd;

import org.json.JSONObject;

/**
 * 横幅广告的基类：横幅在容器里展示，随时可以展示
 */
public abstract class BaseBanner implements IHNAd {
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void entryAdScenario(String scenario) {
    }

    /**
     * 横幅的布局参数：沿用容器的，容器没有时横向铺满、高度自适应
     */
    protected ViewGroup.LayoutParams genLayoutParams(ViewGroup container, JSONObject extra) {
        // Returns the container's own params object, not a copy, so any change to it changes the
        // container's layout.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return params;
    }
}
