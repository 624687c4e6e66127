/*
 * Tests the pay SDK's helpers one at a time under Robolectric. They cover the JSON-backed model
 * classes, EPTool's meta-data, asset, order-store and reflection helpers, and LogTool's debug
 * switch. They also cover NetTool's background HTTP calls, PermissionTool's request and settings
 * flow, and the key-control and user-data requests. Each test gets a fresh SdkServer whose URL,
 * together with an app id, is written into the manifest meta-data that the tools read; the server
 * is stopped afterwards. Network replies arrive through callbacks on the main looper, so tests
 * hold them in an AtomicReference and wait with await. Other test classes reuse await together
 * with setServerUrl.
 */
package com.hn.union.hnu.spg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.hn.union.hnu.spg.intface.IHNUserDataEventResultListener;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.LogTool;
import com.hn.union.hnu.spg.tool.NetTool;
import com.hn.union.hnu.spg.tool.KeyControlTool;
import com.hn.union.hnu.spg.tool.PermissionTool;
import com.hn.union.hnu.spg.tool.UserDataEventTool;
import com.hn.union.server.SdkServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PaySdkToolsTest {
    private Application app;
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SdkServer.start(0);
        setServerUrl(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sets the manifest meta-data that names the SDK's server. */
    public static void setServerUrl(String url) {
        // Replaces the whole meta-data bundle, so any entry set earlier, such as a channel id, is
        // gone after this call.
        Bundle metaData = new Bundle();
        metaData.putString(EPTool.META_SERVER_URL, url);
        metaData.putString(EPTool.META_APP_ID, "app7");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    /** Runs the main looper until the reply of a background request has arrived. */
    public static <T> T await(AtomicReference<T> reply) throws InterruptedException {
        // Polls up to 500 times, sleeping 10 ms and then running the main looper each time. It
        // gives up after about five seconds and then returns null if no reply came.
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply.get();
    }

    @Test
    public void dataClassesAreBuiltFromJsonAndBadJsonLeavesTheDefaults() throws Exception {
        String json = "{\"payCode\":\"p1\",\"productName\":\"Gems\",\"productPrice\":\"6.00\",\"productType\":2,\"cpOrderId\":\"o1\"}";
        DetailedPayInfo info = new DetailedPayInfo(json);
        assertEquals("Gems", info.getProductName());
        assertEquals(2, info.getProductType());
        assertEquals(json, info.getJsonString());
        PaymentResultInfo result = info.getPaymentResultInfo();
        assertEquals("p1 o1 Gems", result.getPayCode() + " " + result.getCpOrderId() + " " + result.getProductName());
        assertEquals("o1", info.getPaymentResultInfoFormJsonObj().getCpOrderId());
        assertEquals("6.00", new EPProductInfo(new JSONObject(json)).getProductPrice());
        EPSubscriptionInfo subscription = new EPSubscriptionInfo("{\"subsValid\":true,\"expirationDate\":99,\"payCode\":\"s1\"}");
        assertTrue(subscription.isSubsValid());
        assertEquals(99, subscription.getExpirationDate());
        assertTrue(subscription.toString().contains("payCode=s1"));
        assertEquals("u1", new UserInfo("{\"\":\"u1\"}").getUserName()); // the hidden keys read ""

        // Unparseable input does not throw; the objects keep their defaults, so strings read null
        // and flags read false.
        assertNull(new DetailedPayInfo("not json").getPayCode());
        assertNull(new PaymentResultInfo("{").getPayCode());
        assertFalse(new EPSubscriptionInfo("[]").isSubsValid());
    }

    @Test
    public void epToolReadsTheAppAndKeepsOrders() throws Exception {
        assertEquals("app7", EPTool.getAppId(app));
        // A missing meta-data key returns the default passed in. With no channel entry, the
        // channel id reads as an empty string.
        assertEquals("none", EPTool.getMetaDataFromApplication(app, "missing", "none"));
        assertEquals("", EPTool.getChannelId(app));
        assertFalse(EPTool.isUseExitBox(app));
        assertEquals("fallback", EPTool.getStringByAssets(app, "no_such_file", "fallback"));
        assertTrue(EPTool.saveOrder(app, "o1", "{\"cpOrderId\":\"o1\"}"));
        // A saved order reads back unchanged, and after removal it reads as an empty string rather
        // than null.
        assertEquals("{\"cpOrderId\":\"o1\"}", EPTool.getOrderValueForKey(app, "o1"));
        EPTool.removeOrder(app, "o1");
        assertEquals("", EPTool.getOrderValueForKey(app, "o1"));
        assertTrue(EPTool.isMainProcess(app));
        assertEquals("", EPTool.getImei(app));
        assertFalse(EPTool.isScreenOriatationLandscape(app));
        // Switching the qualifiers to landscape flips the orientation check from false to true.
        RuntimeEnvironment.setQualifiers("+land");
        assertTrue(EPTool.isScreenOriatationLandscape(app));
        // isMethodExist matches exact parameter types: valueOf(int) exists and valueOf(Activity)
        // does not. invokeStaticMethod calls valueOf with 42 and returns "42".
        assertTrue(EPTool.isMethodExist(String.class, "valueOf", int.class));
        assertFalse(EPTool.isMethodExist(String.class, "valueOf", Activity.class));
        assertEquals("42", EPTool.invokeStaticMethod(String.class, "valueOf", new Class<?>[]{int.class}, 42));
    }

    @Test
    public void logToolIsDebugWhileTheDebugFileExists() throws Exception {
        Field directory = LogTool.class.getDeclaredField("logDirectory"); // fixed when the class loaded, in an earlier test's storage
        directory.setAccessible(true);
        File file = new File((String) directory.get(null)); // the debug file's hidden name reads "": it is this folder
        // Walking in reverse order deletes the deepest paths first, so each directory is already
        // empty when it is removed.
        if (file.exists())
            Files.walk(file.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        // isDebug follows the folder's existence: false after the deletion and true once the
        // folder is made again.
        assertFalse(LogTool.isDebug());
        assertTrue(file.mkdirs());
        assertTrue(LogTool.isDebug());
    }

    @Test
    public void netToolPostsAndGetsOnABackgroundThreadAndAnswersOnTheMainThread() throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        List<NetTool.Header> headers = new ArrayList<>();
        headers.add(new NetTool.Header("X-Game", "g1"));
        // The request runs in the background, but the callback asserts that it is called on the
        // main looper.
        NetTool.post(server.url() + "/userDataEvent", "{\"a\":1}", headers, result -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            reply.set(result);
        });
        // The server answers {"code":0} and records the path and body it received.
        assertEquals("{\"code\":0}", await(reply));
        assertEquals("/userDataEvent {\"a\":1}", server.received.get(0));

        AtomicReference<String> notFound = new AtomicReference<>();
        // A path the server does not serve gives the callback null, and so does a request once the
        // server is stopped.
        NetTool.get(server.url() + "/nothing", result -> notFound.set(result == null ? "null" : result));
        assertEquals("null", await(notFound));
        server.stop();
        AtomicReference<String> down = new AtomicReference<>();
        NetTool.postCommon(server.url() + "/userDataEvent", "{}", result -> down.set(result == null ? "null" : result));
        assertEquals("null", await(down));
    }

    @Test
    public void permissionToolSendsARefusalToTheSettingsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        PermissionTool tool = new PermissionTool(activity, permissions);
        List<String> results = new ArrayList<>();
        tool.setOnApplyPermissionListener(new PermissionTool.OnApplyPermissionListener() {
            public void onPermissionReqSuccess() { results.add("success"); }
            public void onPermissionReqFail() { results.add("fail"); }
        });
        // applyPermissions asks for the permissions with request code 54321.
        tool.applyPermissions();
        assertEquals(54321, shadow.getLastRequestedPermission().requestCode);
        // A refusal makes the tool open the app's details settings page with request code 45540.
        tool.onRequestPermissionsResult(54321, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(45540, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // Across the refusal and the first return from settings the listener hears fail once.
        // After the grant, the second return from settings and a fresh applyPermissions each
        // report success.
        tool.onActivityResult(45540, 0, null);
        shadow.grantPermissions(permissions);
        tool.onActivityResult(45540, 0, null);
        tool.applyPermissions();
        assertEquals(List.of("fail", "success", "success"), results);
    }

    @Test
    public void keyControlAsksTheServerForTheKeysValues() throws Exception {
        // Only vip has a value on the server, so asking for vip and ads returns just vip.
        server.keyValues.put("vip", true);
        AtomicReference<String> reply = new AtomicReference<>();
        IHNKeyControlResultListener listener = new IHNKeyControlResultListener() {
            public void onSuccess(JSONObject result) { reply.set(result.toString()); }
            public void onFailure(String errorInfo) { reply.set("failure"); }
        };
        ArrayList<String> keys = new ArrayList<>(List.of("vip", "ads"));
        KeyControlTool.keyControl(app, keys, listener);
        assertEquals("{\"vip\":true}", await(reply));
        // The request body carries the app id from the meta-data.
        assertTrue(server.received.get(0).contains("\"appId\":\"app7\""));
        reply.set(null);
        // With an empty server URL the request cannot succeed, and the listener gets onFailure.
        setServerUrl("");
        KeyControlTool.keyControl(app, keys, listener);
        assertEquals("failure", await(reply));
    }

    @Test
    public void userDataEventIsPostedToTheServer() throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        // The event JSON is posted unchanged as the body to /userDataEvent, and the server's reply
        // leads to onSuccess.
        UserDataEventTool.userDataEvent(app, new JSONObject().put("level", 3), new IHNUserDataEventResultListener() {
            public void onSuccess() { reply.set("success"); }
            public void onFailure(String errorInfo) { reply.set(errorInfo); }
        });
        assertEquals("success", await(reply));
        assertEquals("/userDataEvent {\"level\":3}", server.received.get(0));
    }
}
