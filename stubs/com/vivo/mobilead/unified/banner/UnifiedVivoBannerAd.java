package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Ready with a blank banner view (a tap on it clicks, its one child closes it), then shown. */
    public void loadAd() {
        // Answers before loadAd returns, ready and shown together; the real SDK answers after a
        // fetch.
        VivoAdError error = params.loadError();
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        FrameLayout view = new FrameLayout(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> listener.onAdClick());
        View close = new View(activity);
        close.setOnClickListener(v -> {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdClose();
        });
        view.addView(close);
        listener.onAdReady(view);
        listener.onAdShow();
    }

    public void destroy() {
    }
}
