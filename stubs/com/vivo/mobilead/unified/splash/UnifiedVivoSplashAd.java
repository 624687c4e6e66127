package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /** Ready with a blank view that clicks through, shown, and its time is over after {@link AdParams#SHOWN_MILLIS}. */
    public void loadAd() {
        VivoAdError error = params.loadError();
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        View view = new View(activity);
        view.setOnClickListener(v -> listener.onAdClick());
        listener.onAdReady(view);
        listener.onAdShow();
        AdParams.afterShown(listener::onAdTimeOver);
    }
}
