package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        // Answers before loadAd returns; the real SDK answers after fetching the ad.
        VivoAdError error = params.loadError();
        if (error != null)
            listener.onAdFailed(error);
        else
            listener.onAdReady();
    }

    public void loadVideoAd() {
        loadAd();
    }

    /** Shown, and closed after {@link AdParams#SHOWN_MILLIS}. */
    public void showAd() {
        listener.onAdShow();
        AdParams.afterShown(listener::onAdClose);
    }

    /** Shown, and after {@link AdParams#SHOWN_MILLIS} watched to its end and closed. */
    public void showVideoAd(Activity activity) {
        listener.onAdShow();
        if (mediaListener != null)
            mediaListener.onVideoStart();
        AdParams.afterShown(() -> {
            if (mediaListener != null)
                mediaListener.onVideoCompletion();
            listener.onAdClose();
        });
    }
}
