package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        // Answers at once; the real SDK answers after a fetch.
        VivoAdError error = params.loadError();
        if (error != null)
            listener.onAdFailed(error);
        else
            listener.onAdReady();
    }

    /** Shown, and after {@link AdParams#SHOWN_MILLIS} watched to its end: reward verified, closed. */
    public void showAd(Activity activity) {
        listener.onAdShow();
        AdParams.afterShown(() -> {
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
