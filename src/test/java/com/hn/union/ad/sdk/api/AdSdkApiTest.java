/*
 * Exercises the game-facing ad API (HNAdEntry, HNSplashMgr, HNEventReportEntry, HNToolsEntry)
 * under Robolectric, with the vivo ad plug-in Entry and an in-process SdkServer behind it. setUp
 * starts the server and writes its URL into the manifest meta-data through
 * PaySdkToolsTest.setServerUrl. It then resets Entry's init state and runs attachBaseContext and
 * onApplicationCreate; tearDown stops the server. Ad timing is driven by idling the main looper
 * for the delays that AdHelper and AdParams declare. Messages logged under Ut.TAG are searched to
 * see how each configured plug-in started. Launcher is a splash activity that names Game as the
 * activity to open once the splash ends.
 */
package com.hn.union.ad.sdk.api;

import static com.hn.union.hnu.spg.PaySdkToolsTest.await;
import static com.hn.union.hnu.spg.PaySdkToolsTest.setServerUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.ad.sdk.platform.IHNEventReportListener;
import com.hn.union.hnu.spg.tool.PermissionTool;
import com.hn.union.server.SdkServer;
import com.hn.union.vivoad.AdHelper;
import com.hn.union.vivoad.Entry;
import com.hn.union.vivoad.GlobalConfig;
import com.lordezo.sdc.sff.splash.SplashConfig;
import com.vivo.mobilead.unified.base.AdParams;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The ad SDK's API as a game calls it, with the ad plug-in and the ad service stand-in behind it. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkApiTest {
    /**
     * Empty activity that the splash opens and that the lifecycle and exit-ad tests run in.
     */
    public static class Game extends Activity {
    }

    /**
     * Sets Game as the splash's entry class before HNSplashActivity's onCreate runs, so it is in
     * place when the splash starts.
     */
    public static class Launcher extends HNSplashActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            HNSplashMgr.getInstance().setSplashEntryClsNm(Game.class.getName());
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Callback names in the order they fired, compared as a whole list by the tests.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkServer.start(0);
        setServerUrl(server.url());
        // Entry keeps its init flag and context in static fields between tests, so they are
        // cleared before the ad entry starts again.
        Entry.initSuccess = false;
        Entry.appContext = null;
        HNAdEntry.attachBaseContext(app);
        HNAdEntry.onApplicationCreate(app);
        Entry.appContext = app; // the plug-in's SDK-class check fails before it keeps the context
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; 0 runs only what
     * is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * True when any message logged under Ut.TAG contains text.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag(Ut.TAG).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void applicationCreateStartsEachPlugInOfTheConfig() {
        assertEquals("media1", Entry.mediaId);
        // The log shows how each configured entry ended: the vivo Entry failing with code 112, a
        // listed class that cannot be found, and java.lang.Object failing the cast to a plug-in.
        assertTrue(logged("com.hn.union.vivoad.Entry init failed: HNAdError{code=112"));
        assertTrue(logged("no ad plug-in com.example.MissingEntry"));
        assertTrue(logged("ad plug-in java.lang.Object: java.lang.ClassCastException"));
    }

    @Test
    public void withoutAConfigNoPlugInStartsAndTheExitAdIsSkipped() {
        Entry.mediaId = null;
        // A context whose assets are null gives no config to read, so no plug-in starts and
        // mediaId stays null.
        HNAdEntry.onApplicationCreate(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return null;
            }
        });
        assertNull(Entry.mediaId);
        HNAdEntry.onActivityCreate(Robolectric.buildActivity(Game.class).setup().get());
        // With no plug-in started, showExitAd calls the exit callback straight away instead of
        // showing an ad.
        HNAdEntry.showExitAd(() -> events.add("exit"));
        assertEquals(List.of("exit"), events);
    }

    @Test
    public void lifecycleAndSettingsReachThePlugIn() throws Exception {
        Activity game = Robolectric.buildActivity(Game.class).setup().get();
        HNAdEntry.onActivityCreate(game);
        assertEquals(game, Entry.currentActivity);
        // Cleared first so that the assertion below proves onResume sets the activity name.
        Entry.currentActivityName = null;
        HNAdEntry.onResume(game);
        assertEquals(Game.class.getName(), Entry.currentActivityName);
        HNAdEntry.setGameInfo(new JSONObject().put("", "level 9"));
        assertEquals("level 9", GlobalConfig.values.get(""));
        HNAdEntry.setPersonalRecommend(false);
        // setPersonalRecommend stores the flag in shared preferences as the string false.
        assertEquals("false", app.getSharedPreferences("", 0).getString("", null));
        HNAdEntry.setDebugMode(true);
        assertTrue(Ut.debug);
        // The meta-data written by setServerUrl has no channel entry, so the channel id reads as
        // an empty string.
        assertEquals("", HNAdEntry.getChannelId());
    }

    @Test
    public void requestPermissionAsksForThePlugInsPermissions() {
        Activity game = Robolectric.buildActivity(Game.class).setup().get();
        HNAdEntry.requestPermission(game, new PermissionTool.OnApplyPermissionListener() {
            public void onPermissionReqSuccess() { events.add("success"); }
            public void onPermissionReqFail() { events.add("fail"); }
        });
        // The request carries exactly SplashConfig.permissions, in their order.
        assertEquals(List.of(SplashConfig.permissions), List.of(shadowOf(game).getLastRequestedPermission().requestedPermissions));
        shadowOf(game).grantPermissions(SplashConfig.permissions);
        // The result comes back under request code 54321, the code PermissionTool requests with,
        // and with both permissions granted, so the listener hears success.
        HNAdEntry.onRequestPermissionsResult(game, 54321, SplashConfig.permissions, new int[]{0, 0});
        assertEquals(List.of("success"), events);
    }

    @Test
    public void exitAdShowsTheExitScenarioThenLetsTheGameExit() {
        HNAdEntry.onActivityCreate(Robolectric.buildActivity(Game.class).setup().get());
        HNAdEntry.showExitAd(() -> events.add("exit"));
        // After the helper's delay the exit ad is showing and exit has not been called. Only when
        // the ad's shown time has passed does the exit callback run.
        idle(AdHelper.defaultDelay() + 100);
        assertTrue(events.isEmpty());
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(List.of("exit"), events);
    }

    @Test
    public void launcherShowsTheSplashThenOpensTheGame() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        // Running the due tasks lets the splash attach its view, leaving one child in the
        // manager's container.
        idle(0);
        ViewGroup container = HNSplashMgr.getInstance().container;
        assertEquals(1, container.getChildCount());
        // Back is consumed while the splash shows, so the launcher does not finish.
        assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(launcher.isFinishing());
        // When the splash's shown time ends, the launcher starts Game and finishes. After that the
        // manager no longer consumes back.
        idle(AdParams.SHOWN_MILLIS);
        assertEquals(Game.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertFalse(HNSplashMgr.getInstance().onKeyDown(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void aSplashThatFailsOpensTheGameAtOnce() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // A splash for the position broken fails, and the launcher goes on to Game without waiting
        // for any shown time.
        HNSplashMgr.getInstance().showSplash("broken", Game.class.getName());
        idle(0);
        assertTrue(launcher.isFinishing());
        assertEquals(Game.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createSplashWithoutASplashTellsItsListener() {
        Robolectric.buildActivity(Launcher.class).setup();
        // With no splash shown for position nowhere, createSplash reports onAdFailed to its
        // listener once the looper runs.
        HNSplashMgr.getInstance().showSplash("nowhere", Game.class.getName());
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            public void onAdReady() { }
            public void onAdShow() { }
            public void onAdClick() { }
            public void onAdReward() { }
            public void onAdDismissed() { }
            public void onAdFailed(HNAdError error) { events.add("failed"); }
        });
        idle(0);
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void eventReportPostsItsSixValues() throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        IHNEventReportListener listener = new IHNEventReportListener() {
            public void onSuccess() { reply.set("success"); }
            public void onFail(String msg) { reply.set("fail"); }
        };
        // The report is sent in the background, and await runs the main looper until the listener
        // answers. The server records the path and a body holding the six values in order. Once
        // the server is stopped, the same call reports onFail.
        HNEventReportEntry.setEventReportData(app, "a", "b", "c", "d", "e", "f", listener);
        assertEquals("success", await(reply));
        assertEquals("/eventReport {\"values\":[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\"]}", server.received.get(0));
        server.stop();
        reply.set(null);
        HNEventReportEntry.setEventReportData(app, "a", "b", "c", "d", "e", "f", listener);
        assertEquals("fail", await(reply));
    }

    @Test
    public void customEventsComeFromTheServer() throws Exception {
        // The server is given one event value and its switch, and requestCustomEvents returns both
        // in the first HNEventInfo.
        server.events.put("double_coins", "2");
        server.eventSwitches.put("double_coins", true);
        AtomicReference<String> reply = new AtomicReference<>();
        HNToolsEntry.requestCustomEvents(Robolectric.buildActivity(Game.class).get(), new IHNCustomListener() {
            public void onSuccess(List<HNEventInfo> list) {
                HNEventInfo info = list.get(0);
                reply.set(info.getEventId() + " " + info.isEventSwitch() + " " + info.getEventValue());
            }

            public void onFail(String msg) { reply.set("fail"); }
        });
        assertEquals("double_coins true 2", await(reply));
    }
}
