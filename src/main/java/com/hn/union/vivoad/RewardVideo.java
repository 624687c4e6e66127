/*
 * Wraps the vivo unified rewarded-video ad behind the IHNAd interface. load saves the activity,
 * container, position id, config and listener in fields, reads a silent flag from the config, and
 * calls loadRewardVideo, which builds and loads the vivo ad only after Entry.adInit calls back
 * onReady. The vivo listener callbacks set or clear the ready flag, make Ut tracking calls and
 * forward each event to the stored IHNAdListener. show plays the ad only when an ad object exists
 * and ready is true; otherwise it reports failure and starts a fresh load. Playback is posted to
 * the main looper after a delay taken from the saved config or from AdHelper.defaultTimeout.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.lordezo.sdc.sff.splash.Text;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;

public class RewardVideo implements IHNAd {
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    private IHNAdListener adListener;
    private Activity activity;
    private ViewGroup container;
    private JSONObject config;
    /**
     * Set true by onAdReady and cleared by onAdFailed, onAdClose and the adInit onError path, so
     * it stays true after showing until the ad is closed.
     */
    private boolean ready = false;
    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }
    @Override
    public boolean isReady() {
        Ut.logI(Text.decode(new byte[]{}, new byte[]{}) + ready);
        // Toast needs a thread with a Looper, so it is posted to the main looper in case isReady
        // is called from another thread; before any load, silent is false, so the toast is shown.
        if(!silent){
            if (!ready) {
                if (activity != null) {
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                public void run() {
                                    Toast.makeText(activity, Text.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        }
        return ready;
    }
    private String posId;
    /**
     * Set by each load call, and when true it suppresses the not-ready toast in isReady.
     */
    private boolean silent;

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void entryAdScenario(String s) {

    }

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject config, IHNAdListener adListener) {
        this.adListener = adListener;
        this.activity = activity;
        this.container = container;
        this.config = config;
        this.posId = posId;
        // optBoolean returns false when the key is missing, so the toast stays enabled by default.
        this.silent = config.optBoolean(Text.decode(new byte[]{}, new byte[]{}));
        loadRewardVideo();
    }


    public void loadRewardVideo(){
        // Nothing below runs until Entry.adInit calls back; on onError no ad object is created and
        // only the failure is reported.
        Entry.adInit(new Entry.AdCallback() {
            @Override
            public void onReady() {
                Ut.vLoad(activity, Text.decode(new byte[]{}, new byte[]{}), Text.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.REWARD_VIDEO.name(), posId);
                // 构造广告请求参数实例:
                AdParams.Builder builder = new AdParams.Builder(posId);

                // Each load replaces rewardVideoAd with a new instance.
                rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), new UnifiedVivoRewardVideoAdListener(){
                    @Override
                    public void onAdFailed(VivoAdError error) {
                        Ut.logI(Text.decode(new byte[]{}, new byte[]{}) + error.toString());
                        ready = false;
                        Ut.vOnFail(posId);
                        if(adListener!=null){
                            adListener.onAdFailed(new HNAdError(error.toString()));
                        }
                    }

                    @Override
                    public void onAdReady() {
                        ready = true;
                        Ut.vOnReady(posId);
                        if(adListener!=null){
                            adListener.onAdReady();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Ut.vOnClick(posId);
                        if(adListener!=null){
                            adListener.onAdClick();
                        }
                        // Reports with true on click, while onAdShow reports with false.
                        AdHelper.report(AdHelper.AdKind.REWARD_VIDEO, posId, true);
                    }

                    @Override
                    public void onAdClose() {
                        Ut.vOnClose(posId);
                        // Clearing ready here means a shown ad must be loaded again before the
                        // next show can play.
                        ready = false;
                        if(adListener!=null){
                            adListener.onAdDismissed();
                        }
                    }

                    // Forwards the reward without any Ut tracking call and without touching ready.
                    @Override
                    public void onRewardVerify() {
                        if(adListener!=null){
                            adListener.onAdReward();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        Ut.vOnShow(posId);
                        if(adListener!=null){
                            adListener.onAdShow();
                        }
                        AdHelper.report(AdHelper.AdKind.REWARD_VIDEO, posId, false);
                    }

                });
                rewardVideoAd.loadAd();

            }

            @Override
            public void onError(String msg) {
                ready = false;
                if (adListener != null) {
                    String message = msg;
                    adListener.onAdFailed(new HNAdError(message));
                }
            }
        });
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

    @Override
    public void show(Activity activity, ViewGroup container, String posId, JSONObject config, final IHNAdListener adListener) {
        Ut.logI(Text.decode(new byte[]{}, new byte[]{}));
        // The caller gets onAdFailed at once, then the reload stores the new arguments, and its
        // later onAdReady or onAdFailed reaches the listener passed here.
        if(rewardVideoAd==null||!ready){
            Ut.logI(Text.decode(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(Text.decode(new byte[]{}, new byte[]{})));
            }
            load(activity, container, posId, config, adListener);
        }else {
            // Reads the config saved by the last load, not the config argument of this call.
            // optInt gives 0 for a missing key, so 0 or a negative value falls back to the
            // default, while 300 posts playback 300 ms later.
            int wait = this.config.optInt(Text.decode(new byte[]{}, new byte[]{}));
            if (wait <= 0) {
                wait = AdHelper.defaultTimeout();
            }
            showVideoAd(wait);
        }
    }

    /**
     * Uses the activity, ad object and listener saved by the last load, not the arguments of show.
     */
    public void showVideoAd(final int delay) {
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                    public void run() {
                        // Checked again when the delayed task runs, since the field is read at
                        // that time and not when the task is posted.
                        if (rewardVideoAd != null) {
                            Ut.logI(Text.decode(new byte[]{}, new byte[]{}));
                            Ut.vShow(activity, Text.decode(new byte[]{}, new byte[]{}), Text.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.REWARD_VIDEO.name(), posId);
                            rewardVideoAd.showAd(activity);
                        } else {
                            if (adListener != null) {
                                adListener.onAdFailed(new HNAdError(Text.decode(new byte[]{}, new byte[]{})));
                            }
                        }
                    }
                }, delay);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }
}
