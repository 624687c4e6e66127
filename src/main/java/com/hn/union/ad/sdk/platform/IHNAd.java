/*
 * The contract for one ad unit. load and show take the activity, container, position id, config
 * and listener; isReady and setVisibility query and toggle the unit; entryAdScenario passes a
 * scenario name. The remaining methods forward activity lifecycle events and saved state.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * 广告单元：SDK按广告场景创建它，并把加载、展示和Activity的生命周期交给它
 */
public interface IHNAd {
    void load(Activity activity, ViewGroup container, String posId, JSONObject config, IHNAdListener listener);

    void show(Activity activity, ViewGroup container, String posId, JSONObject config, IHNAdListener listener);

    boolean isReady();

    void setVisibility(boolean visible);

    void entryAdScenario(String scenario);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onSaveInstanceState(Activity activity, Bundle outState);
}
