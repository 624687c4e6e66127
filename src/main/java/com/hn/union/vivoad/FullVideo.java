/*
 * Shows a vivo interstitial or video ad through the IHNAd interface, or swaps in another ad kind
 * listed in the config. load only reports ready at once; show stores the activity, container,
 * listener, config and slot id, then isHaveExpand either hands off to a replacement ad through
 * getTargetHNAd or calls loadFullVideo. The replacement's events pass to the caller's listener,
 * and any failure falls back to loadFullVideo. The vivo path loads a normal or video interstitial
 * by a config flag, then shows it after a delay on the main thread. Banner and feed views are
 * hidden while a full ad shows.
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
import com.lordezo.sdc.sff.splash.StringDecoder;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FullVideo implements IHNAd {

    private Activity activity;
    private ViewGroup adContainer;
    private IHNAdListener adListener;
    private JSONObject adConfig;
    private String slotId;
    private boolean isNormalAd;
    private UnifiedVivoInterstitialAd interstitialAd;

    /**
     * Assigned only when the config holds valid expand data, so a list parsed on an earlier show
     * stays in use if a later config has none.
     */
    private List expandList;
    /**
     * Created lazily and kept across shows; AdHelper.selectTargetName reads it, and addShowCount
     * writes show counts and timestamps as strings.
     */
    private Map<String, String> showCounts;
    /**
     * Reused buffer that builds the key passed to selectTargetName; it is cleared before each
     * build.
     */
    private StringBuffer keyBuilder;
    private String targetKey, targetParam;
    private JSONObject targetConfig;
    /**
     * Set to null on failure or dismissal, so a late onAdReady can tell the replacement is no
     * longer wanted.
     */
    private IHNAd targetAd;
    private IHNAdListener targetListener;

    @Override
    public void entryAdScenario(String scenario) {
    }

    /**
     * Always true, so the readiness check in showFullVideoAd depends only on interstitialAd being
     * non-null.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void load(Activity activity, ViewGroup adContainer, String slotId, JSONObject adConfig, IHNAdListener adListener) {
        // Nothing is fetched here; all loading starts from show, so callers get onAdReady before
        // any ad exists.
        if (adListener != null) adListener.onAdReady();
    }

    @Override
    public void show(Activity activity, ViewGroup adContainer, String slotId, JSONObject adConfig, IHNAdListener adListener) {
        // The fields below must be set before isHaveExpand, because it and loadFullVideo read
        // adConfig, slotId and activity from them.
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.activity = activity;
        this.adContainer = adContainer;
        this.adListener = adListener;
        this.adConfig = adConfig;
        this.slotId = slotId;

        // The returned flag is ignored; results reach the caller only through adListener.
        isHaveExpand();
    }

    @Override
    public void setVisibility(boolean isVisible) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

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
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outstate) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    // Uses a configured replacement ad when one is listed, otherwise loads the vivo interstitial.
    public boolean isHaveExpand() {
        // Becomes true only when getTargetHNAd starts loading a replacement ad.
        boolean isLoadingTargetAd = false;

        try {
            String configExpandKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            // optString returns an empty string for a missing key, so the isEmpty check also
            // covers absence.
            String expandValues = adConfig.optString(configExpandKey);
            if (!TextUtils.isEmpty(expandValues) && AdHelper.isValidJson(expandValues)) {
                expandList = AdHelper.parseExpand(expandValues);
                Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + expandList.toString());
            }

            if (expandList != null && expandList.size() > 0) {
                // Copied through its string form so the edits below change only the replacement's
                // config, never the caller's adConfig.
                targetConfig = new JSONObject(adConfig.toString());
                // If one particular key is present, it is removed and another key is set to true
                // in the copy.
                if (targetConfig.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    targetConfig.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    targetConfig.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                }

                if (keyBuilder == null) keyBuilder = new StringBuffer();
                keyBuilder.setLength(0);
                // The key starts with the INTERSTITIAL kind name, so selection is looked up for
                // this interstitial slot.
                keyBuilder.append(AdHelper.AdKind.INTERSTITIAL.name() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                isLoadingTargetAd = getTargetHNAd();
            } else {
                loadFullVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) adListener.onAdFailed(new HNAdError(e.toString()));
        }

        return isLoadingTargetAd;
    }

    public boolean getTargetHNAd() {
        // An empty result means no replacement was chosen, and the code falls back to the vivo
        // interstitial.
        targetKey = AdHelper.selectTargetName(expandList, showCounts, keyBuilder.toString());
        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + targetKey);

        if (!TextUtils.isEmpty(targetKey)) {
            targetAd = AdHelper.createAd(targetKey);
            // Each dead end, whether no ad object or no position id, clears the replacement and
            // loads the vivo interstitial instead.
            if (targetAd == null) {
                loadFullVideo();
                return false;
            }
            targetParam = AdHelper.selectPosId(expandList, targetKey);
            Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + targetParam);
            if (TextUtils.isEmpty(targetParam)) {
                targetAd = null;
                loadFullVideo();
                return false;
            }

            // Passes events to the caller's adListener, while onAdReady shows the replacement
            // itself.
            targetListener = new IHNAdListener() {
                @Override
                public void onAdReward() {
                    if (adListener != null) adListener.onAdReward();
                }

                @Override
                public void onAdFailed(HNAdError adError) {
                    Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + targetKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.toString());
                    targetAd = null;

                    // Fall back to the vivo interstitial when the replacement ad fails
                    loadFullVideo();
                }

                @Override
                public void onAdReady() {
                    // Skips a ready signal that arrives after failure or dismissal has already
                    // cleared targetAd.
                    if (targetAd == null) {
                        Ut.logD(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                    // An EXPAND ad is only made visible, not shown; a SPLASH ad reuses Splash's
                    // current position id and config when both are set.
                    if (targetKey.equals(AdHelper.AdKind.EXPAND.name()))
                        targetAd.setVisibility(true);
                    else {
                        if (targetKey.equals(AdHelper.AdKind.SPLASH.name()) && !TextUtils.isEmpty(Splash.currentPosId) && Splash.currentConfig != null)
                            targetAd.show(activity, adContainer, Splash.currentPosId, Splash.currentConfig, targetListener);
                        else
                            targetAd.show(activity, adContainer, targetParam, targetConfig, targetListener);
                    }
                }

                @Override
                public void onAdShow() {
                    if (adListener != null) adListener.onAdShow();
                    // Only a FULL_VIDEO replacement hides banner and feed views; onAdDismissed
                    // shows them again for the same kind.
                    if (targetKey.equals(AdHelper.AdKind.FULL_VIDEO.name())) Entry.setBannerAndFeedVisibility(false);

                    addShowCount();
                }

                @Override
                public void onAdClick() {
                    if (adListener != null) adListener.onAdClick();
                }

                @Override
                public void onAdDismissed() {
                    targetAd = null;
                    if (adListener != null) adListener.onAdDismissed();
                    if (targetKey.equals(AdHelper.AdKind.FULL_VIDEO.name())) Entry.setBannerAndFeedVisibility(true);
                }
            };
            // Showing happens later in onAdReady, once this load reports ready.
            targetAd.load(activity, adContainer, targetParam, targetConfig, targetListener);
        } else {
            loadFullVideo();
        }
        // If the load fails at once, onAdFailed has already nulled targetAd and started the
        // fallback, so this returns false.
        return targetAd != null;
    }

    /**
     * Raises the show count for targetKey, for example from "2" to "3" via Integer.parseInt, or
     * stores a first value, then records the show time.
     */
    public void addShowCount() {
        if (showCounts == null) showCounts = new HashMap<>();
        if (showCounts.containsKey(targetKey)) {
            int showTimes = Integer.parseInt(showCounts.get(targetKey));
            showTimes++;
            showCounts.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes + "");
        } else
            showCounts.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The timestamp is epoch milliseconds stored as a string under targetKey plus a suffix.
        showCounts.put(targetKey + StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() + "");
    }

    public void loadFullVideo() {
        // Reports the load attempt to Ut before the vivo ad is built, with the INTERSTITIAL kind
        // and the slot id.
        Ut.vLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.INTERSTITIAL.name(), slotId);

        // This flag picks normal or video interstitial, and showFullVideoAd reads the same field
        // to call the matching show method.
        isNormalAd = adConfig.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdParams.Builder adParamsBuilder = new AdParams.Builder(slotId);
        interstitialAd = new UnifiedVivoInterstitialAd(activity, adParamsBuilder.build(), new UnifiedVivoInterstitialAdListener() {

            @Override
            public void onAdReady() {
                Ut.vOnReady(slotId);
                // A missing, zero or negative value becomes AdHelper.defaultDelay(); a missing key
                // reads as 0 from optInt.
                int showTime = adConfig.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                showTime = showTime <= 0 ? AdHelper.defaultDelay() : showTime;
                showFullVideoAd(showTime);
            }

            @Override
            public void onAdClick() {
                Ut.vOnClick(slotId);
                if (adListener != null) adListener.onAdClick();
                AdHelper.report(AdHelper.AdKind.INTERSTITIAL, slotId, true);
            }

            @Override
            public void onAdShow() {
                Ut.vOnShow(slotId);
                if (adListener != null) adListener.onAdShow();
                // The visibility change is posted to the UI thread through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Entry.setBannerAndFeedVisibility(false);
                    }
                });
                // The false flag marks a show report; onAdClick reports with true.
                AdHelper.report(AdHelper.AdKind.INTERSTITIAL, slotId, false);
            }

            @Override
            public void onAdClose() {
                Ut.vOnClose(slotId);
                if (adListener != null) adListener.onAdDismissed();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Entry.setBannerAndFeedVisibility(true);
                    }
                });
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Ut.vOnFail(slotId);
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + vivoAdError.toString());
                if (adListener != null) adListener.onAdFailed(new HNAdError(vivoAdError.toString()));
            }
        });

        // Video playback events are only logged, except onVideoError, which reports its code and
        // message to adListener as a failure.
        interstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoStart() {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlay() {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPause() {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCompletion() {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                if (adListener != null) adListener.onAdFailed(new HNAdError(vivoAdError.getCode(), vivoAdError.getMsg()));
            }
        });

        // A new interstitialAd replaces any earlier one on each call, so only the latest ad is
        // shown.
        if (isNormalAd) interstitialAd.loadAd();
        else interstitialAd.loadVideoAd();
    }

    public void showFullVideoAd(int delayTime) {
        // postDelayed takes milliseconds, so a delay of 3000 runs the show about three seconds
        // after onAdReady, on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With isReady always true, this only checks that an interstitial object exists.
                if (interstitialAd != null && FullVideo.this.isReady()) {
                    Ut.vShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.INTERSTITIAL.name(), slotId);

                    if (isNormalAd) interstitialAd.showAd();
                    else interstitialAd.showVideoAd(activity);
                } else {
                    // A missing interstitial is reported as error code 110.
                    if (adListener != null) adListener.onAdFailed(new HNAdError(110, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, delayTime);
    }

}
