/*
 * Shows a vivo unified banner ad inside a caller-supplied container and relays the ad's callbacks
 * to an IHNAdListener. show must run first: it stores the activity, container, position id and
 * listener, registers this instance in Entry.banner, and then calls loadBanner. loadBanner
 * replaces any earlier ad with a new one that refreshes every 8 seconds, and onAdReady moves the
 * ad view into the container. setVisibility shows or hides that container, and onDestroy frees the
 * ad and unregisters the instance.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.banner.BaseBanner;
import com.lordezo.sdc.sff.splash.StringDecoder;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.json.JSONObject;

public class Banner extends BaseBanner {
    /**
     * Left empty: loading for this banner starts from show, which calls loadBanner.
     */
    @Override
    public void load(Activity activity, ViewGroup container, String location, JSONObject extra, IHNAdListener listener) {
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // The null check lets onDestroy run before show, or twice, without failing.
        if (vivoAd != null) {
            vivoAd.destroy();
            vivoAd = null;
        }
        // The shared reference is cleared only while it still points here, so destroying an older
        // banner never unregisters a newer one that show has since registered.
        if (Entry.banner == this)
            Entry.banner = null;
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * Holds the last requested state; onAdClose also sets it to false.
     */
    public boolean visible;

    @Override
    public void setVisibility(boolean b) {
        visible = b;

        // Before show has set a container, only the flag changes.
        if (container != null) {
            if (b) {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                container.setVisibility(View.VISIBLE);
                // A show event is recorded with the position id on every call that makes the
                // banner visible.
                Ut.vShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.BANNER.name(), posId);
            } else {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                container.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Relies on show having set activity, posId and listener first.
     */
    public void loadBanner() {
        // Only one SDK ad lives per instance, so each reload destroys the old one before building
        // a new one.
        if (vivoAd != null) {
            vivoAd.destroy();
            vivoAd = null;
        }
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setRefreshIntervalSeconds(8);
        // The anonymous listener reads container and listener at callback time, so it uses
        // whatever show last stored.
        vivoAd = new UnifiedVivoBannerAd(activity, builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                //广告准备完毕
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // With no container, the view is not attached, but readiness is still reported.
                if (container != null) {
                    // Clearing first leaves exactly one ad view in the container.
                    container.removeAllViews();
                    container.addView(view);

                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getLayoutParams().width + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getLayoutParams().height);
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + container.getLayoutParams().width + StringDecoder.decode(new byte[]{}, new byte[]{}) + container.getLayoutParams().height);

                }
                Ut.vOnReady(posId);
                if (listener != null)
                    listener.onAdReady();
            }

            // The vivo error is passed on only as its string form inside an HNAdError.
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //广告加载失败
                Ut.vOnFail(posId);
                if (listener != null)
                    listener.onAdFailed(new HNAdError(vivoAdError.toString()));
            }

            @Override
            public void onAdClose() {
                // Only the flag changes here; the container's own visibility is left as it was.
                visible = false;
                // 广告关闭
                Ut.vOnClose(posId);
                if (listener != null)
                    listener.onAdDismissed();
            }

            @Override
            public void onAdShow() {
                // 广告展示
                Ut.vOnShow(posId);
                if (listener != null)
                    listener.onAdShow();
                // The last argument is false for a show and true for a click.
                AdHelper.report(AdHelper.AdKind.BANNER, posId, false);
            }

            @Override
            public void onAdClick() {
                // 广告点击
                Ut.vOnClick(posId);
                if (listener != null)
                    listener.onAdClick();
                AdHelper.report(AdHelper.AdKind.BANNER, posId, true);
            }
        });
        // The load event is recorded before loadAd starts the request.
        Ut.vLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdHelper.AdKind.BANNER.name(), posId);
        vivoAd.loadAd();
    }

    private UnifiedVivoBannerAd vivoAd;

    private Activity activity;
    public ViewGroup container;
    private String posId;
    private IHNAdListener listener;

    private JSONObject jsonParams;

    /**
     * Built by genLayoutParams from the container and extra during show.
     */
    ViewGroup.LayoutParams layoutParams;

    @Override
    public void show(Activity activity, ViewGroup container, String location, JSONObject extra, IHNAdListener listener) {
        // The location string is used directly as the vivo position id.
        this.posId = location;
        this.activity = activity;
        jsonParams = extra;
        // Registering before loading lets onDestroy later match this exact instance.
        Entry.banner = this;
        this.container = container;
        this.listener = listener;
        layoutParams = genLayoutParams(container, extra);
        // Each call to show starts a fresh load and replaces any ad already shown.
        loadBanner();
    }
}
