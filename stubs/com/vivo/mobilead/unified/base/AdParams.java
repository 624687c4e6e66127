package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public class AdParams {
    /** How long a shown splash, interstitial or video stays before it is over or closed (ms). */
    public static final int SHOWN_MILLIS = 5000;
    private final String positionId;
    private int fetchTimeout;
    private int splashOrientation;
    private int refreshIntervalSeconds;
    private int videoPolicy;
    private int nativeExpressWidth;
    private int nativeExpressHeight;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public int getFetchTimeout() {
        return fetchTimeout;
    }

    /** The load's answer: the error for an empty position id, else null (ready). */
    public VivoAdError loadError() {
        return TextUtils.isEmpty(positionId) ? new VivoAdError(VivoAdError.FAILED, "empty position id") : null;
    }

    /** Runs what follows a shown ad once it has stayed its time. */
    public static void afterShown(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, SHOWN_MILLIS);
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String positionId) {
            params = new AdParams(positionId);
        }

        public Builder setFetchTimeout(int timeout) {
            params.fetchTimeout = timeout;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            params.splashOrientation = orientation;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            params.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            params.videoPolicy = policy;
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            params.nativeExpressWidth = width;
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            params.nativeExpressHeight = height;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
