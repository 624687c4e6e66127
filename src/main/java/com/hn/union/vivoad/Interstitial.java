/*
 * Shows an interstitial for the host SDK, either through a chain of other ad kinds listed in the
 * config or, failing that, through the vivo unified interstitial. show() stores the caller's
 * activity, container, position id, config and listener, registers the instance in
 * Entry.interstitials and calls isHaveExpand(). When the config yields a non-empty expand list,
 * getTargetHNAd() picks an ad kind, creates it through AdHelper and forwards its callbacks; on
 * failure it records the name in tryLog and picks again. With no list or no selectable name,
 * loadInter() initialises Entry, loads the vivo ad and shows it after a delay. Banner and feed
 * visibility is turned off while an ad shows and back on after it closes.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.lordezo.sdc.sff.splash.Strings;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Interstitial implements IHNAd {
    /**
     * Set true by onAdShow and false on close for the vivo ad, but for a delegated ad only when
     * its kind is EXPAND; show() resets it to false.
     */
    public boolean showing = false;
    private ViewGroup adContainer;
    private Activity activity;
    private IHNAdListener adListener;
    private JSONObject adConfig;
    private String posId;
    private UnifiedVivoInterstitialAd vivoAd;

    /**
     * Names already tried in this show cycle, each followed by a decoded separator; cleared and
     * seeded in isHaveExpand and passed as a string to AdHelper.selectTargetName.
     */
    private StringBuffer tryLog;
    /**
     * Show counts and last-show times per ad kind, held as strings; created lazily and kept across
     * show() calls on this instance.
     */
    private Map<String, String> showCounts;
    private String targetName;
    /**
     * The delegated ad currently loading or showing; nulled on failure or dismissal so a late
     * onAdReady is ignored.
     */
    private IHNAd targetAd;
    private List expandList;
    private String targetParam;
    private IHNAdListener showListener;
    /**
     * Copy of adConfig handed to delegated ads, with one flag possibly forced to true.
     */
    private JSONObject adJson;

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void setVisibility(boolean isVisible) {

    }

    @Override
    public void entryAdScenario(String adScenario) {

    }

    /**
     * Called from the delegated listener's onAdShow; Integer.parseInt throws NumberFormatException
     * if a stored count is not numeric.
     */
    public void addShowCount() {
        if (showCounts == null)
            showCounts = new HashMap<>();
        if (showCounts.containsKey(targetName)) {
            int count = Integer.parseInt(showCounts.get(targetName));
            count += 1;
            showCounts.put(Strings.decode(new byte[]{}, new byte[]{}), "" + count);
        } else showCounts.put(Strings.decode(new byte[]{}, new byte[]{}), Strings.decode(new byte[]{}, new byte[]{})); //没见过
        showCounts.put(targetName + Strings.decode(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis()); //更新此类广告的最后展示时间
    }

    /**
     * Picks the next ad kind and starts loading it, returning whether a delegated ad is held. A
     * name that cannot be created or has no position id is appended to tryLog and selection
     * recurses; an empty name falls back to the vivo interstitial via loadInter().
     */
    public boolean getTargetHNAd() {
        targetName = AdHelper.selectTargetName(expandList, showCounts, tryLog.toString());
        Ut.logD(Strings.decode(new byte[]{}, new byte[]{}) + targetName);
        if (!TextUtils.isEmpty(targetName)) {
            targetAd = AdHelper.createAd(targetName);
            if (targetAd != null) {
                targetParam = AdHelper.selectPosId(expandList, targetName);
                Ut.logD(Strings.decode(new byte[]{}, new byte[]{}) + targetParam);
                if (!TextUtils.isEmpty(targetParam)) {
                    // A new listener per attempt; it forwards user-visible events to adListener
                    // and drives the retry chain.
                    showListener = new IHNAdListener() {
                        @Override
                        public void onAdClick() {
                            if (adListener != null)
                                adListener.onAdClick();
                        }

                        @Override
                        public void onAdDismissed() {
                            if (adListener != null)
                                adListener.onAdDismissed();
                            // Clearing targetAd makes any later onAdReady for this attempt a
                            // no-op.
                            targetAd = null;
                            Entry.setBannerAndFeedVisibility(true);
                            // Only EXPAND ads toggle showing; other delegated kinds leave it
                            // unchanged.
                            if (targetName.equals(AdHelper.AdKind.EXPAND.name()))
                                showing = false;
                        }

                        @Override
                        public void onAdFailed(HNAdError error) {
                            Ut.logD(Strings.decode(new byte[]{}, new byte[]{}) + targetName + Strings.decode(new byte[]{}, new byte[]{}) + error.toString());
                            targetAd = null;
                            // The failed kind joins tryLog before selecting again, so the next
                            // call passes it to selectTargetName among the tried names.
                            tryLog.append(targetName + Strings.decode(new byte[]{}, new byte[]{}));
                            getTargetHNAd();
                        }

                        @Override
                        public void onAdReady() {
                            // A null targetAd means this attempt already failed or was dismissed,
                            // so the ready callback is dropped.
                            if (targetAd == null) {
                                Ut.logD(Strings.decode(new byte[]{}, new byte[]{}));
                                return;
                            }
                            // EXPAND ads are revealed with setVisibility; SPLASH reuses the
                            // position id and config stored by Splash when both are present; every
                            // other kind is shown with the selected position id and adJson.
                            if (targetName.equals(AdHelper.AdKind.EXPAND.name()))
                                targetAd.setVisibility(true);
                            else if (targetName.equals(AdHelper.AdKind.SPLASH.name()) && !TextUtils.isEmpty(Splash.currentPosId) && Splash.currentConfig != null)
                                targetAd.show(activity, adContainer, Splash.currentPosId, Splash.currentConfig, showListener);
                            else targetAd.show(activity, adContainer, targetParam, adJson, showListener);
                        }

                        @Override
                        public void onAdReward() {
                            if (adListener != null)
                                adListener.onAdReward();
                        }

                        @Override
                        public void onAdShow() {
                            if (adListener != null)
                                adListener.onAdShow();
                            // Counts the show under targetName before hiding banners and feeds.
                            addShowCount();
                            Entry.setBannerAndFeedVisibility(false);
                            if (targetName.equals(AdHelper.AdKind.EXPAND.name()))
                                showing = true;
                        }
                    };
                    // If load reports failure before returning, onAdFailed clears targetAd and
                    // selects again, so the result reflects whichever ad the chain ends on.
                    targetAd.load(activity, adContainer, targetParam, adJson, showListener);
                    return targetAd != null;
                }
            }
            targetAd = null; //建不出或没有广告位：试下一个
            // The rejected name joins tryLog so the recursive call passes it to selectTargetName
            // as already tried.
            tryLog.append(targetName + Strings.decode(new byte[]{}, new byte[]{}));
            return getTargetHNAd();
        } else loadInter();
        return targetAd != null;
    }

    @Override
    public boolean isReady() {
        // Always true; readiness is reported through listener callbacks instead.
        return true;
    }

    /**
     * Chooses between the expand chain and the vivo interstitial. Any exception, including JSON
     * parsing errors, goes to adListener.onAdFailed and false is returned.
     */
    public boolean isHaveExpand() {
        boolean loadOK = false;
        try {
            String adExpand = adConfig.optString(Strings.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(adExpand) && AdHelper.isValidJson(adExpand)) {
                expandList = AdHelper.parseExpand(adExpand);
                Ut.logD(Strings.decode(new byte[]{}, new byte[]{}) + expandList.toString());
            }
            // expandList keeps its value from an earlier call if this config has no valid expand
            // entry.
            if (expandList != null && expandList.size() > 0) {
                // Parsing the text again gives an independent copy, so forcing the flag below
                // leaves the caller's adConfig unchanged.
                adJson = new JSONObject(adConfig.toString());
                if (adJson.has(Strings.decode(new byte[]{}, new byte[]{}))) {
                    adJson.remove(Strings.decode(new byte[]{}, new byte[]{}));
                    adJson.put(Strings.decode(new byte[]{}, new byte[]{}), true);
                }
                if (tryLog == null)
                    tryLog = new StringBuffer();
                // Reset on each show so names tried last time are not carried over; INTERSTITIAL
                // is entered first.
                tryLog.setLength(0);
                tryLog.append(AdHelper.AdKind.INTERSTITIAL.name() + Strings.decode(new byte[]{}, new byte[]{}));
                loadOK = getTargetHNAd();
            } else loadInter();
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null)
                adListener.onAdFailed(new HNAdError(e.toString()));
        }
        return loadOK;
    }

    /**
     * The vivo ad is built only after Entry.adInit succeeds; an init error goes straight to
     * adListener.onAdFailed. A new ad object is created and loaded on every call, and it is shown
     * from its own onAdReady.
     */
    public void loadInter() {
        Entry.adInit(new Entry.AdCallback() {
            @Override
            public void onError(String err) {
                if (adListener != null)
                    adListener.onAdFailed(new HNAdError(err));
            }

            @Override
            public void onReady() {
                Ut.vLoad(activity, Strings.decode(new byte[]{}, new byte[]{}), Strings.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.INTERSTITIAL.name(), posId);
                AdParams.Builder builder = new AdParams.Builder(posId);
                vivoAd = new UnifiedVivoInterstitialAd(activity, builder.build(), new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdClick() {
                        Ut.vOnClick(posId);
                        if (adListener != null)
                            adListener.onAdClick();
                        // report gets true for a click and false for a show of the same position
                        // id.
                        AdHelper.report(AdHelper.AdKind.INTERSTITIAL, posId, true);
                    }

                    @Override
                    public void onAdClose() {
                        Ut.vOnClose(posId);
                        if (adListener != null)
                            adListener.onAdDismissed();
                        // On this path showing is always cleared on close, whatever the ad kind.
                        showing = false;
                        Entry.setBannerAndFeedVisibility(true);
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Ut.vOnFail(posId);
                        if (adListener != null)
                            adListener.onAdFailed(new HNAdError(vivoAdError.toString()));
                    }

                    @Override
                    public void onAdReady() {
                        Ut.logI(Strings.decode(new byte[]{}, new byte[]{}));
                        Ut.vOnReady(posId);
                        // A missing or non-positive delay falls back to AdHelper.defaultDelay().
                        int delay = adConfig.optInt(Strings.decode(new byte[]{}, new byte[]{}));
                        showInterAd(delay <= 0 ? AdHelper.defaultDelay() : delay);
                    }

                    @Override
                    public void onAdShow() {
                        Ut.vOnShow(posId);
                        Ut.logI(Strings.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null)
                            adListener.onAdShow();
                        Entry.setBannerAndFeedVisibility(false);
                        showing = true;
                        AdHelper.report(AdHelper.AdKind.INTERSTITIAL, posId, false);
                    }
                });
                vivoAd.loadAd();
            }
        });
    }

    /**
     * Posts showAd to the main thread after delay + 100 ms, so a configured 500 waits 600 ms;
     * vivoAd must already be set by loadInter.
     */
    public void showInterAd(int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Ut.vShow(activity, Strings.decode(new byte[]{}, new byte[]{}), Strings.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.INTERSTITIAL.name(), posId);
                vivoAd.showAd();
            }
        }, delay + 100);
    }

    /**
     * Loading is deferred to show(); this only reports ready at once, and the listener given here
     * is not stored.
     */
    @Override
    public void load(Activity activity, ViewGroup adContainer, String posId, JSONObject adConfig, IHNAdListener adListener) {
        Ut.logI(Strings.decode(new byte[]{}, new byte[]{}));
        if (adListener != null)
            adListener.onAdReady();
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    /**
     * Stores the arguments that later callbacks read, so they must be set before isHaveExpand()
     * starts loading.
     */
    @Override
    public void show(Activity activity, ViewGroup adContainer, String posId, JSONObject adConfig, IHNAdListener adListener) {
        Ut.logI(Strings.decode(new byte[]{}, new byte[]{}));
        this.activity = activity;
        this.adContainer = adContainer;
        this.adListener = adListener;
        this.adConfig = adConfig;
        this.posId = posId;
        showing = false;
        // Adds this instance to Entry.interstitials on every call, even if it is already there.
        Entry.interstitials.add(this);
        isHaveExpand();
    }
}
