/*
 * Drives the vivo ad plug-in directly under Robolectric: its ad types (Banner, Splash,
 * RewardVideo, Interstitial, FullVideo, Feed), its Entry bootstrap and the splash helpers. Entry
 * keeps its init flags, pending callbacks, cached feeds and interstitials, and the current banner
 * in static fields. setUp clears these, starts Entry with a media id and fills the activity with
 * one FrameLayout container. Ad lifecycles are timed, so tests idle the main looper for 0, for
 * AdHelper's default delay or timeout, and for AdParams.SHOWN_MILLIS. They then compare the
 * ordered listener events with the expected run of ready, show, click, reward, dismissed and
 * failed.
 */
package com.hn.union.vivoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.InitListener;
import com.lordezo.sdc.sff.splash.DrawableLoader;
import com.lordezo.sdc.sff.splash.SplashAdHelper;
import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ad plug-in as the ad SDK runs it; hidden keys read "", so configs key their values by "". */
@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Records each ad callback by name, so the tests can compare the whole sequence.
     */
    private final IHNAdListener listener = new IHNAdListener() {
        public void onAdReady() { events.add("ready"); }
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onAdReward() { events.add("reward"); }
        public void onAdDismissed() { events.add("dismissed"); }
        public void onAdFailed(HNAdError error) { events.add("failed"); }
    };
    private Application app;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Entry's static state survives between tests. Clearing it makes each test start
        // uninitialised, with no queued callbacks, cached ads or banner.
        Entry.initSuccess = false;
        Entry.initializing = false;
        Entry.pendingCallbacks.clear();
        Entry.feeds.clear();
        Entry.interstitials.clear();
        Entry.banner = null;
        // Started with a media id so that init gets past the media-id check.
        startEntry(new JSONObject().put("", "media1"));
        Entry.appContext = app; // the SDK-class check fails before the plug-in keeps the context
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Returns the error passed to onFail, or null if onFail was not called before
     * onApplicationCreate returned. A failure reported later is not seen.
     */
    private HNAdError startEntry(JSONObject params) {
        HNAdError[] failure = new HNAdError[1];
        new Entry().onApplicationCreate(app, params, new InitListener() {
            public void onSuccess() { }
            public void onFail(HNAdError error) { failure[0] = error; }
        });
        return failure[0];
    }

    /**
     * A full-width, wrap-height container for banners that the interstitial and full-video tests
     * hide and restore.
     */
    private FrameLayout bannerContainer() {
        FrameLayout banner = new FrameLayout(activity);
        banner.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return banner;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Wraps a JSON array string as the value under the "" key, the form used to list other ads for
     * an interstitial or full video to try.
     */
    private static JSONObject expand(String json) throws Exception {
        return new JSONObject().put("", json);
    }

    @Test
    public void entryInitFailsWithoutMediaIdThenOnTheHiddenSdkClass() throws Exception {
        // An empty config fails with code 111. One with a media id gets further and fails with
        // 112.
        assertEquals(111, startEntry(new JSONObject()).getCode());
        assertEquals(112, startEntry(new JSONObject().put("", "media1")).getCode());
        Entry entry = new Entry();
        entry.onActivityCreate(activity);
        // onActivityCreate keeps the activity in GlobalConfig, and setGlobalInfo copies the JSON
        // values into GlobalConfig.values.
        assertEquals(activity, GlobalConfig.activity);
        entry.setGlobalInfo(new JSONObject().put("", "level 3"));
        assertEquals("level 3", GlobalConfig.values.get(""));

        Entry.adInit(new Entry.AdCallback() {
            public void onReady() { }
            public void onError(String err) { }
        });
        // After adInit, setPersonalRecommend(false) shows up both in the ad manager's custom
        // controller and in shared preferences as the string false.
        entry.setPersonalRecommend(false);
        assertFalse(VivoAdManager.getInstance().getConfig().getCustomController().isCanPersonalRecommend());
        assertEquals("false", app.getSharedPreferences("", 0).getString("", null));
    }

    @Test
    public void adInitStartsOnceAndAnswersWaitingAndLaterCallers() throws Exception {
        Entry.AdCallback callback = new Entry.AdCallback() {
            public void onReady() { events.add("ready"); }
            public void onError(String err) { events.add("error"); }
        };
        // After two calls, one callback waits in pendingCallbacks. Running the looper answers both
        // with ready and empties the queue, and a third call after init answers at once, making
        // three events.
        Entry.adInit(callback);
        Entry.adInit(callback);
        assertEquals(1, Entry.pendingCallbacks.size());
        idle(0);
        assertEquals(List.of("ready", "ready"), events);
        assertTrue(Entry.pendingCallbacks.isEmpty());
        Entry.adInit(callback);
        assertEquals(3, events.size());

        // With init reset and no app context, a new start fails and the callback gets error as the
        // fourth event.
        Entry.initSuccess = false;
        Entry.appContext = null;
        Entry.adInit(callback);
        idle(0);
        assertEquals("error", events.get(3));
    }

    @Test
    public void bannerShowsInTheContainerAndHides() throws Exception {
        Banner banner = new Banner();
        // A banner reports ready and then show right away, without the looper running.
        banner.show(activity, container, "banner1", new JSONObject(), listener);
        assertEquals(List.of("ready", "show"), events);
        ViewGroup view = (ViewGroup) container.getChildAt(0);
        // Clicking the banner view reports click, and clicking its first child reports dismissed.
        view.performClick();
        view.getChildAt(0).performClick();
        assertEquals(List.of("ready", "show", "click", "dismissed"), events);
        // Visibility is applied to the container passed to show, so the container itself turns
        // GONE and then VISIBLE.
        banner.setVisibility(false);
        assertEquals(View.GONE, container.getVisibility());
        banner.setVisibility(true);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void splashShowsThenIsDismissedWhenItsTimeIsOver() throws Exception {
        Splash splash = new Splash();
        // The value under the "" key, 3000, becomes the fetch timeout of the splash's AdParams,
        // read below by reflection through the private splashAd field.
        splash.show(activity, container, "splash1", new JSONObject().put("", "3000"), listener);
        idle(0);
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), events);
        Field field = Splash.class.getDeclaredField("splashAd");
        field.setAccessible(true);
        Field params = field.getType().getDeclaredField("params");
        params.setAccessible(true);
        assertEquals(3000, ((AdParams) params.get(field.get(splash))).getFetchTimeout());
        // When the shown time has passed, the splash reports dismissed and removes its view from
        // the container.
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(List.of("show", "dismissed"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoIsReadyAfterLoadAndRewardsWhenWatched() throws Exception {
        RewardVideo video = new RewardVideo();
        // The video is not ready until the looper runs, and with the default config a toast
        // appears on load.
        video.load(activity, container, "reward1", new JSONObject(), listener);
        assertFalse(video.isReady());
        idle(0);
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(video.isReady());
        // Showing the video yields show, reward and dismissed, and the video is then no longer
        // ready. A second show reports failed and then ready again.
        video.show(activity, container, "reward1", new JSONObject(), listener);
        idle(AdHelper.defaultTimeout());
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(List.of("ready", "show", "reward", "dismissed"), events);
        assertFalse(video.isReady());
        video.show(activity, container, "reward1", new JSONObject(), listener);
        idle(0);
        assertEquals(List.of("ready", "show", "reward", "dismissed", "failed", "ready"), events);

        // Counting toasts first lets the check show that a load with the "" flag set to true adds
        // none.
        int toasts = ShadowToast.shownToastCount();
        RewardVideo silent = new RewardVideo();
        silent.load(activity, container, "", new JSONObject().put("", true), listener); // an empty position id fails
        assertFalse(silent.isReady());
        idle(0);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void interstitialHidesBannerAndFeedsWhileItShows() throws Exception {
        // A banner shown without a listener and made visible, so the interstitial's hiding of it
        // can be checked.
        new Banner().show(activity, bannerContainer(), "banner1", new JSONObject(), null);
        Entry.banner.setVisibility(true);
        new Interstitial().show(activity, container, "inter1", new JSONObject(), listener);
        // While the interstitial shows, the banner container is GONE and getIntersShowFlag is
        // true. After the shown time the interstitial is dismissed and the banner is VISIBLE
        // again.
        idle(AdHelper.defaultDelay() + 100);
        assertEquals(List.of("show"), events);
        assertEquals(View.GONE, Entry.banner.container.getVisibility());
        assertTrue(Entry.getIntersShowFlag());
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(List.of("show", "dismissed"), events);
        assertEquals(View.VISIBLE, Entry.banner.container.getVisibility());
    }

    @Test
    public void interstitialTriesTheListedAdsShownLeastFirst() throws Exception {
        Interstitial inter = new Interstitial();
        // Three listed ads of different kinds. The first show uses one and stays showing; the
        // second show runs the reward video, which reports show, reward and dismissed.
        JSONObject config = expand("[{\"kind\":\"NATIVE\",\"posId\":\"native1\"},{\"kind\":\"EXPAND\",\"posId\":\"feed1\"},{\"kind\":\"REWARD_VIDEO\",\"posId\":\"reward1\"}]");
        inter.show(activity, container, "inter1", config, listener);
        idle(0);
        assertEquals(List.of("show"), events);
        assertTrue(inter.showing);
        inter.show(activity, container, "inter1", config, listener);
        idle(AdHelper.defaultTimeout());
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(List.of("show", "show", "reward", "dismissed"), events);
    }

    @Test
    public void interstitialSkipsFailedListedAdsThenFallsBackToItself() throws Exception {
        Entry.appContext = null; // the ad service cannot start: every load fails
        // The one listed feed fails, and the listener still hears failed just once.
        new Interstitial().show(activity, container, "inter1", expand("[{\"kind\":\"EXPAND\",\"posId\":\"feed1\"}]"), listener);
        idle(0);
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void fullVideoShowsAVideoOrAnInterstitialAndHidesTheBanner() throws Exception {
        // FullVideo hides the banner while it shows and restores it after SHOWN_MILLIS. With the
        // "" flag true it shows again, giving show and dismissed twice in all.
        new Banner().show(activity, bannerContainer(), "banner1", new JSONObject(), null);
        Entry.banner.setVisibility(true);
        new FullVideo().show(activity, container, "full1", new JSONObject(), listener);
        idle(AdHelper.defaultDelay());
        assertEquals(View.GONE, Entry.banner.container.getVisibility());
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(View.VISIBLE, Entry.banner.container.getVisibility());
        new FullVideo().show(activity, container, "full1", new JSONObject().put("", true), listener);
        idle(AdHelper.defaultDelay());
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(List.of("show", "dismissed", "show", "dismissed"), events);
    }

    @Test
    public void fullVideoShowsAListedExpandAdByMakingItVisible() throws Exception {
        // A listed EXPAND ad with a posId reports show as soon as the looper runs, while the entry
        // without a posId is timed by the default delay and the shown time.
        new FullVideo().show(activity, container, "full1", expand("[{\"kind\":\"EXPAND\",\"posId\":\"feed1\"}]"), listener);
        idle(0);
        assertEquals(List.of("show"), events);
        new FullVideo().show(activity, container, "full1", expand("[{\"kind\":\"EXPAND\"}]"), listener); // no posId: its own ad
        idle(AdHelper.defaultDelay());
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(List.of("show", "show", "dismissed"), events);
    }

    @Test
    public void feedShowsACachedNativeAdAtTheBottomWithACloseButton() throws Exception {
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(-1, -1));
        Feed feed = new Feed();
        // load caches the native ad. It is ready after the looper runs, and making it visible uses
        // it up, so isReady turns false.
        feed.load(activity, container, "feed1", new JSONObject(), listener);
        idle(0);
        assertTrue(feed.isReady());
        feed.setVisibility(true);
        assertFalse(feed.isReady());
        ViewGroup parent = (ViewGroup) container.getChildAt(0);
        // The ad's parent is placed in the RelativeLayout aligned to the bottom and centred
        // horizontally.
        int[] rules = ((RelativeLayout.LayoutParams) parent.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(List.of("ready", "show"), events);
        // Hiding applies to the container. Clicking the parent's second child removes the ad from
        // the container and reports dismissed.
        feed.setVisibility(false);
        assertEquals(View.GONE, container.getVisibility());
        parent.getChildAt(1).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("ready", "show", "dismissed"), events);
    }

    @Test
    public void feedShowsAtFullWidthOrAsAFloatIcon() throws Exception {
        Feed feed = new Feed(); // the hidden keys make alignment 1 full width too
        feed.show(activity, container, "feed1", new JSONObject().put("", 1), listener);
        idle(0);
        feed.setVisibility(true);
        View express = container.getChildAt(0);
        // Full width here means the express view's width equals the screen width in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, express.getLayoutParams().width);
        Feed icon = new Feed();
        // With the "" flag true the feed is shown as the float icon, which is ready once the
        // looper runs.
        icon.show(activity, container, "icon1", new JSONObject().put("", true), listener);
        idle(0);
        assertTrue(icon.isReady());
        icon.setVisibility(true);
        assertEquals(List.of("ready", "show", "ready", "show"), events);
    }

    @Test
    public void hotStartSplashShowsOverTheGameWhenEnabled() throws Exception {
        // The splash is first shown with the "" flag true, and after its shown time a hot-start
        // show is requested over the game.
        new Splash().show(activity, container, "splash1", new JSONObject().put("", true), listener);
        idle(AdParams.SHOWN_MILLIS);
        SplashAdHelper.show(activity, 0);
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(1, SplashAdHelper.showCount); // enabled reads true; the sample rate keeps its 100
    }

    @Test
    public void drawableLoaderFetchesAnImageFromAUrl() throws Exception {
        // A 4 by 3 PNG is served from a local HttpServer with a generic binary content type. The
        // loader runs on the calling thread through Runnable::run, and a decoded width of 4 shows
        // the bytes were read as an image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        Drawable[] loaded = new Drawable[1];
        try {
            new DrawableLoader(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png", d -> loaded[0] = d)
                    .executeOnExecutor(Runnable::run);
            idle(0);
        } finally {
            // Stopped in finally so the port is released even when loading throws.
            server.stop(0);
        }
        assertEquals(4, ((BitmapDrawable) loaded[0]).getBitmap().getWidth());
    }
}
