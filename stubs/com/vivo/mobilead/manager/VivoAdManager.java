package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

/*
 * Stand-in for the ad service's SDK, which is not part of this project: it serves no real ads.
 * A load answers ready, or failed for an empty position id; a show answers shown.
 */
public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return instance;
    }

    /** Starts on the main thread's next turn: success, or failed without the application. */
    public void init(Application application, VAdConfig adConfig, VInitCallback callback) {
        config = adConfig;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (application == null)
                callback.failed(new VivoAdError(VivoAdError.FAILED, "no application"));
            else
                callback.suceess();
        });
    }

    public VAdConfig getConfig() {
        return config;
    }
}
