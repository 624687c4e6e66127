/*
 * Adapts the vivo unified ad SDK to the IHNAd interface, serving either native express ads placed
 * inside a host container or a floating icon ad, chosen by a boolean in the control JSON. Both
 * load and show store the activity, container, listener and params, derive pixel sizes in
 * initControlParam, then wait for Entry.adInit before requesting an ad. Delivered express views
 * queue in readyViews; setVisibility(true) marks the ad as showing and calls showAd, which takes
 * the oldest queued view and lays it out full-width or as a sized bottom banner with a close
 * button. onDestroy removes the displayed view, and it releases the queue, the float icon and the
 * Entry.feeds entry only when given a non-null activity.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.lordezo.sdc.sff.splash.StringDecoder;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.ArrayList;

import org.json.JSONObject;

public class Feed implements IHNAd {
    private Activity activity;
    public ViewGroup container;
    private JSONObject controlParams;
    private String adPosId;
    private IHNAdListener listener;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private UnifiedVivoFloatIconAd floatIconAd;
    private boolean floatReady = false;
    /**
     * Express views the SDK has delivered but that are not yet displayed, consumed oldest first by
     * getNativeExpressView; loadNativeAd skips a new request once more than two are queued.
     */
    private ArrayList<VivoNativeExpressView> readyViews = new ArrayList<>();
    /**
     * The view attached to the container, the only one the resume, pause and destroy hooks touch;
     * it is destroyed before a queued view replaces it.
     */
    private VivoNativeExpressView currentView;
    /**
     * Percent of screen width, percent offset and width-to-height ratio, overridden in
     * initControlParam by parseable strings and otherwise kept from earlier calls.
     */
    private float widthPercent = 100;
    private float offsetPercent = 0;
    private float aspectRatio = 1.78f;
    /**
     * Pixel size and bottom margin derived in initControlParam and used for the bottom banner
     * layout and its request size.
     */
    private int expressWidth;
    private int expressHeight;
    private int alignMode;
    private int marginBottom;
    /**
     * Any value above zero selects the full-width layout and request width, and zero or below
     * selects the sized bottom banner.
     */
    private int expressType;
    public boolean interstitialShown;
    /**
     * showing is set by setVisibility before showAd runs and is cleared whenever nothing can be
     * displayed; enabled follows the last visibility request and is also cleared on those paths.
     */
    public boolean showing;
    public boolean enabled = true;
    private boolean closeVisibleFlag = true;

    /**
     * Stretches the container to match its parent (-1 is MATCH_PARENT) and centres the ad at the
     * short side of the screen, e.g. 1080 px on a 1080x2340 display in either orientation, since
     * landscape swaps in heightPixels.
     */
    private void addFullWidthExpress(VivoNativeExpressView express) {
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -1;
        container.setLayoutParams(layoutParams);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        if (Ut.isScreenOriatationLandscape(activity)) {
            width = activity.getResources().getDisplayMetrics().heightPixels;
        }
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Only one ad is kept in the container, so any earlier content is removed first.
        container.removeAllViews();
        container.addView(express, params1);
    }

    /**
     * Wraps the ad in a new RelativeLayout of expressWidth by expressHeight pixels, pinned to the
     * container bottom with marginBottom, then overlays a 25 dp close button at its top right
     * corner.
     */
    private void addBottomExpress(VivoNativeExpressView express) {
        ViewGroup parent = new RelativeLayout(activity);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(expressWidth, expressHeight);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.bottomMargin = marginBottom;

        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // 1 aligns left, 2 aligns right
        if (1 == alignMode) {
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (2 == alignMode) {
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        container.removeAllViews();
        // The alignment rules take effect only when the container is itself a RelativeLayout.
        container.addView(parent, params1);

        // The ad fills the wrapper, so its displayed size is exactly the computed expressWidth by
        // expressHeight.
        parent.addView(express, -1, -1);

        TextView closeTextView = new TextView(activity);

        closeTextView.setBackgroundColor(Color.DKGRAY);
        closeTextView.setTextColor(Color.WHITE);
        closeTextView.setGravity(Gravity.CENTER);
        closeTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        closeTextView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        float textSize = closeTextView.getTextSize();

        // Enlarges the default text size by 30 percent, working in pixels so the measured value is
        // not rescaled.
        closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.3f);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(25);
        gradientDrawable.setColor(Color.DKGRAY);

        closeTextView.setBackground(gradientDrawable);
        int wrapHeight = Ut.dip2px(activity, 25);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(wrapHeight, wrapHeight);
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null keeps the queued views and float icon, so a later show can reuse
                // the cache without a new request.
                onDestroy(null);
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });

        // Taken from the control params with a default of true; GONE also frees the button's
        // layout space.
        if (closeVisibleFlag) {
            closeTextView.setVisibility(View.VISIBLE);
        } else {
            closeTextView.setVisibility(View.GONE);
        }

        parent.addView(closeTextView, params2);
    }

    /**
     * Registers this instance in Entry.feeds according to control flags, then requests one native
     * express ad unless the queue already holds three or more views.
     */
    private void loadNativeAd(Activity activity, String posId) {
        if (controlParams.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!controlParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Entry.feeds.add(this);
        }
        // With three or more views cached, listeners hear ready at once and no SDK request is
        // made.
        if (readyViews.size() > 2) {
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + readyViews.size());
            if (listener != null) {
                listener.onAdReady();
            }
            return;
        }

        Ut.vLoad(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdHelper.AdKind.NATIVE.name(), adPosId);

        AdParams.Builder adParamsBuilder = new AdParams.Builder(posId);
        adParamsBuilder.setVideoPolicy(1);
        // Full-width mode requests the short screen side converted to dp and leaves the height to
        // the SDK; banner mode requests both computed pixel sizes converted to dp.
        if (expressType > 0) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            if (Ut.isScreenOriatationLandscape(activity)) {
                width = activity.getResources().getDisplayMetrics().heightPixels;
            }
            adParamsBuilder.setNativeExpressWidth(Ut.px2dip(activity, width));
        } else {
            adParamsBuilder.setNativeExpressWidth(Ut.px2dip(activity, expressWidth));
            adParamsBuilder.setNativeExpressHegiht(Ut.px2dip(activity, expressHeight));
        }

        AdParams adParams = adParamsBuilder.build();

        nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, adParams, new UnifiedVivoNativeExpressAdListener() {

            @Override
            public void onAdReady(VivoNativeExpressView expressView) {
                // A non-null view joins the end of the queue, while a null one is reported to the
                // listener as a failure.
                Ut.vOnReady(adPosId);
                if (expressView != null) {
                    readyViews.add(expressView);
                    if (listener != null) {
                        listener.onAdReady();
                    }
                } else {
                    if (listener != null) {
                        listener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }

            @Override
            public void onAdClose(VivoNativeExpressView express) {
                // Dismissal is reported before teardown, and the null argument keeps the remaining
                // queue.
                Ut.vOnClose(adPosId);
                if (listener != null) {
                    listener.onAdDismissed();
                }
                onDestroy(null);
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Ut.vOnFail(adPosId);
                if (listener != null) {
                    HNAdError adError = new HNAdError(error.getCode(), error.getMsg());
                    listener.onAdFailed(adError);
                }
            }

            @Override
            public void onAdClick(VivoNativeExpressView express) {
                // A click ends the display: the listener hears the click, the shown view is
                // destroyed with the cache kept, dismissal follows, and the report is sent with
                // true.
                Ut.vOnClick(adPosId);
                if (listener != null) {
                    listener.onAdClick();
                }
                onDestroy(null);
                if (listener != null) {
                    listener.onAdDismissed();
                }
                AdHelper.report(AdHelper.AdKind.NATIVE, posId, true);
            }

            @Override
            public void onAdShow(VivoNativeExpressView express) {
                Ut.vOnShow(adPosId);
                if (listener != null) {
                    listener.onAdShow();
                }
                // Impressions go through the same report call as clicks, but with false.
                AdHelper.report(AdHelper.AdKind.NATIVE, posId, false);
            }
        });
        // Loading is asynchronous; results arrive only through the listener above.
        nativeExpressAd.loadAd();
    }

    /**
     * Reloads the existing float icon object when there is one; otherwise builds a new one with
     * default params for adPosId and loads it.
     */
    private void loadFloatIcon() {
        if (floatIconAd != null) {
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
            floatIconAd.loadAd();
            return;
        }
        //floaticon
        Ut.vLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdHelper.AdKind.NATIVE.name(), adPosId);
        AdParams adParams = new AdParams.Builder(adPosId).build();

        floatIconAd = new UnifiedVivoFloatIconAd(activity, adParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdClick() {
                Ut.vOnClick(adPosId);
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClick();
                }
                AdHelper.report(AdHelper.AdKind.FLOAT_ICON, adPosId, true);
            }

            @Override
            public void onAdClose() {
                Ut.vOnClose(adPosId);
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Uses the stored activity, so a non-null one releases the queue, the icon and the
                // Entry.feeds entry; the null check below covers a null stored activity.
                onDestroy(activity);
                if (listener != null) {
                    listener.onAdDismissed();
                }
                floatReady = false;
                if (floatIconAd != null) {
                    floatIconAd.destroy();
                    floatIconAd = null;
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Ut.vOnFail(adPosId);
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + vivoAdError);
                // Clears every flag and discards the ad object so the next loadFloatIcon builds a
                // fresh one.
                floatReady = false;
                showing = false;
                enabled = false;

                if (floatIconAd != null) {
                    floatIconAd.destroy();
                    floatIconAd = null;
                }

                if (listener != null) {
                    listener.onAdFailed(new HNAdError(vivoAdError.toString()));
                }
            }

            @Override
            public void onAdReady() {
                Ut.vOnReady(adPosId);
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // isReady reports this flag while float mode is active.
                floatReady = true;
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdShow() {
                Ut.vOnShow(adPosId);
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShow();
                }
                AdHelper.report(AdHelper.AdKind.FLOAT_ICON, adPosId, false);
            }
        });
        floatIconAd.loadAd();
    }

    /**
     * Uses the stored activity rather than its parameter; it shows the float icon in float mode,
     * or otherwise attaches the next queued express view to the container.
     */
    private void showAd(Activity activity) {
        Ut.vShow(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdHelper.AdKind.NATIVE.name(), adPosId);
        if (controlParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (floatIconAd != null) {
                floatIconAd.showAd(this.activity);
            } else {
                // With no icon object nothing is shown on this call; the flags are cleared and a
                // load starts so that a later call can show it.
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                showing = false;
                enabled = false;
                loadFloatIcon();
            }
        } else {
            VivoNativeExpressView expressView = getNativeExpressView();
            // Null means the queue was empty, and getNativeExpressView has already cleared the
            // flags and started a refill.
            if (expressView == null) {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (expressType > 0) {
                addFullWidthExpress(expressView);
            } else {
                // While Entry reports an interstitial, the container is hidden and showing is
                // cleared, yet the banner is still attached, so it appears once
                // setVisibility(true) makes the container visible again.
                if (Entry.getIntersShowFlag()) {
                    interstitialShown = true;
                    showing = false;//隐藏本广告
                    container.setVisibility(View.GONE);
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                addBottomExpress(expressView);
            }
        }
    }

    /**
     * Takes the oldest queued view and makes it current, destroying the previous one; on an empty
     * queue it clears the flags and requests more, returning null, and it returns null without
     * requesting if no native ad was ever created.
     */
    public VivoNativeExpressView getNativeExpressView() {
        VivoNativeExpressView cachedView = null;
        if (readyViews.size() > 0) {//有缓存就显示缓存
            if (currentView != null) {
                currentView.destroy();
            }
            cachedView = readyViews.remove(0);
            currentView = cachedView;
        } else {
            if (nativeExpressAd != null) {//没缓存就补充,本次不显示
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                showing = false;
                enabled = false;
                loadNativeAd(activity, adPosId);
            }
        }
        return cachedView;
    }

    /**
     * Reads layout options and converts them to pixels; e.g. width 80, ratio 1.78 and offset 10 on
     * a 1080x2340 screen give 864 px wide, (int)(864/1.78)=485 high, and a bottom margin of
     * (int)((2340-485)*0.1)=185.
     */
    public void initControlParam(JSONObject data) {
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
        expressType = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // Stretches the container to fill its parent before any ad is added.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        container.setLayoutParams(layoutParams);

        alignMode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        closeVisibleFlag = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        String offsetStr = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or unparseable string leaves the previous value in place; parse errors are only
        // printed.
        if (!Ut.isStringEmpty(offsetStr)) {
            try {
                offsetPercent = Float.parseFloat(offsetStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String widthStr = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(widthStr)) {
            try {
                widthPercent = Float.parseFloat(widthStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String ratioStr = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Ut.isStringEmpty(ratioStr)) {
            try {
                aspectRatio = Float.parseFloat(ratioStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        // Unlike the full-width path, the width is taken from widthPixels of the current
        // orientation.
        float widthPct = widthPercent / 100;
        float heightPct = offsetPercent / 100;

        int width = (int) (dm.widthPixels * widthPct);
        int height = (int) (width / aspectRatio);
        expressWidth = width;
        expressHeight = height;

        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + width
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);

        // The offset is a share of the height left over below the banner, so 0 places it at the
        // very bottom and 100 pushes it to the top.
        int mb = (int) ((dm.heightPixels - height) * heightPct);
        marginBottom = mb;
        Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + mb);
    }

    /**
     * Float mode depends on the icon's ready callback; native mode is ready while at least one
     * view is queued.
     */
    @Override
    public boolean isReady() {
        if (controlParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return floatReady;
        }
        return readyViews.size() > 0;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    /**
     * Only the displayed view is resumed or paused; queued views are left untouched.
     */
    @Override
    public void onResume(Activity activity) {
        if (currentView != null) {
            currentView.resume();
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (currentView != null) {
            currentView.pause();
        }
    }

    @Override
    public void onStop(Activity activity) {

    }

    /**
     * A null activity marks a close or click: only the displayed view is removed. A non-null one
     * also destroys every queued view and the float icon, and removes this instance from
     * Entry.feeds.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (container != null) {
            container.removeAllViews();
        }
        if (currentView != null) {
            currentView.destroy();
            currentView = null;
        }
        if (activity != null) {//Activity销毁时释放缓存和浮标；关闭或点击时（null）留着缓存
            for (VivoNativeExpressView view : readyViews) {
                view.destroy();
            }
            readyViews.clear();
            if (floatIconAd != null) {
                floatReady = false;
                floatIconAd.destroy();
                floatIconAd = null;
            }
            Entry.feeds.remove(this);
        }
        // Teardown always leaves the ad not showing and disabled, whatever the argument.
        showing = false;
        enabled = false;
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }


    @Override
    public void entryAdScenario(String scenario) {

    }

    /**
     * Only prepares and requests an ad; display happens later through setVisibility(true).
     */
    @Override
    public void load(Activity activity, ViewGroup adContainer, String adPosId, JSONObject controlParams, IHNAdListener listener) {
        this.container = adContainer;
        this.activity = activity;
        this.listener = listener;

        this.controlParams = controlParams;
        this.adPosId = adPosId;

        initControlParam(controlParams);

        // The ad request waits for SDK initialisation, and an init error goes straight to the
        // listener as a failure.
        Entry.adInit(new Entry.AdCallback() {
            @Override
            public void onReady() {
                if (Feed.this.controlParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loadFloatIcon();
                } else {
                    loadNativeAd(activity, adPosId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onAdFailed(new HNAdError(msg));
                }
            }
        });
    }

    /**
     * Runs the same steps as load, so it also requests an ad without displaying it.
     */
    @Override
    public void show(Activity activity, ViewGroup adContainer, String adPosId, JSONObject controlParams, IHNAdListener listener) {
        this.container = adContainer;
        this.activity = activity;
        this.listener = listener;

        this.controlParams = controlParams;
        this.adPosId = adPosId;

        initControlParam(controlParams);

        Entry.adInit(new Entry.AdCallback() {
            @Override
            public void onReady() {
                if (Feed.this.controlParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    loadFloatIcon();
                } else {
                    loadNativeAd(activity, adPosId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onAdFailed(new HNAdError(msg));
                }
            }
        });
    }

    /**
     * Showing makes the container visible and displays an ad only when not already showing; hiding
     * clears showing, calls Entry.setAllFeedHide and, in float mode, destroys the icon so the next
     * show reloads it, without changing the container's visibility.
     */
    @Override
    public void setVisibility(boolean visible) {
        this.enabled = visible;
        if (container != null) {
            if (visible) {
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                container.setVisibility(View.VISIBLE);
                if (showing) {
                    Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This guard keeps repeated visible calls from consuming another queued view.
                    return;
                }
                this.showing = true;
                if (activity != null) {
                    showAd(activity);
                }
            } else {
                this.showing = false;
                Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Entry.setAllFeedHide();

                if (controlParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (floatIconAd != null) {
                        floatReady = false;
                        floatIconAd.destroy();
                        floatIconAd = null;
                    }
                }
            }
        }
    }
}
