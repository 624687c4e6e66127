/*
 * Runs the pay plug-in PayAgent through its ITargetDelegate methods under Robolectric, with the
 * VivoUnionSDK class recording in static fields what the plug-in asked of it: the paid flag,
 * completed orders, registrations, reported roles and jumps. setUp clears the paid flag, completed
 * orders and registrations, writes a channel meta-data entry and queues one missed order. It then
 * calls attachBaseContext, onApplicationCreate and onMainActivityCreate in that order, idling the
 * main looper before the activity is built. Each test calls one delegate method and checks the
 * listener lines gathered in events, the SDK's recorded state and EPTool's order store. The last
 * test checks NativeConfig's hash, parameter-joining and signature helpers directly.
 */
package com.hn.adap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.EPProductInfo;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.payment.vivo.bridge.NativeConfig;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay plug-in as the pay SDK calls it, with the sign-in and billing service stand-in behind it. */
@RunWith(RobolectricTestRunner.class)
public class PayAgentTest {
    /**
     * One order reused by the pay tests. While it is unpaid, EPTool stores it under its cpOrderId
     * o1.
     */
    private static final String ORDER = "{\"payCode\":\"p1\",\"productName\":\"Gems\",\"productPrice\":\"6\",\"cpOrderId\":\"o1\"}";
    /**
     * Each listener callback appends one line, so the assertions check both which callbacks ran
     * and in what order.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;
    private Activity activity;
    private ITargetDelegate agent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The SDK class's static state outlives a test, so it is reset here before the plug-in
        // starts.
        VivoUnionSDK.setPaid(false);
        VivoUnionSDK.completedOrders.clear();
        VivoUnionSDK.registered.clear();
        Bundle metaData = new Bundle();
        metaData.putString(EPTool.META_CHANNEL_ID, "channel7");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // This missed order is queued before startup so that the plug-in's start finds it, which
        // is why t0 is already completed in every test.
        VivoUnionSDK.addMissedOrder(new OrderResultInfo("o0", "t0", "6"));
        agent = new PayAgent();
        agent.attachBaseContext(app);
        agent.onApplicationCreate(app);
        // Lets anything posted to the main looper during application start run before the activity
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        agent.onMainActivityCreate(activity);
    }

    private final IHNEPayResultListener payListener = new IHNEPayResultListener() {
        public void onSuccess(PaymentResultInfo info) { events.add("paid " + info.getPayCode() + " " + info.getCpOrderId() + " " + info.getProductName()); }
        public void onFailure(int code, String errorInfo) { events.add("failed " + code); }
    };

    @Test
    public void startRegistersWithTheServiceAndReadsTheChannel() {
        assertEquals("channel7", PayAgent.getChannelInfo());
        // Startup alone is expected to leave two registrations and to complete only the queued
        // missed order t0.
        assertEquals(2, VivoUnionSDK.registered.size());
        assertEquals(List.of("t0"), VivoUnionSDK.completedOrders);
        assertEquals("stand-in", agent.getVersion(app));
    }

    @Test
    public void loginAnswersTheStandInAccount() {
        agent.login(activity, new IHNELoginResultListener() {
            public void onSuccess(UserInfo info) { events.add(info.getUserId() + " " + info.getUserName()); }
            public void onCancel() { events.add("cancel"); }
            public void onLogout(int reason) { events.add("logout"); }
        });
        assertEquals(List.of(VivoUnionSDK.STAND_IN_OPEN_ID + " " + VivoUnionSDK.STAND_IN_NAME), events);
    }

    @Test
    public void unpaidFailsAndKeepsTheOrderPaidDeliversAndClearsIt() {
        agent.pay(activity, new DetailedPayInfo(ORDER), payListener);
        // Without payment the listener gets RESULT_UNPAID and the order stays stored under o1.
        // After setPaid the same order succeeds, its stored copy reads back as an empty string,
        // and trans-o1 follows t0 in the completed list.
        assertEquals(List.of("failed " + VivoUnionSDK.RESULT_UNPAID), events);
        assertEquals(ORDER, EPTool.getOrderValueForKey(app, "o1"));
        VivoUnionSDK.setPaid(true);
        agent.pay(activity, new DetailedPayInfo(ORDER), payListener);
        assertEquals("paid p1 o1 Gems", events.get(1));
        assertEquals("", EPTool.getOrderValueForKey(app, "o1"));
        assertEquals(List.of("t0", "trans-o1"), VivoUnionSDK.completedOrders);
    }

    @Test
    public void quitConfirms() {
        agent.quit(activity, new IHNQuitResultListener() {
            public void onConfirm() { events.add("confirm"); }
            public void onCancel() { events.add("cancel"); }
        });
        assertEquals(List.of("confirm"), events);
    }

    @Test
    public void missedOrdersAreDeliveredFromTheOrderStore() {
        EPTool.saveOrder(app, "o1", ORDER);
        VivoUnionSDK.addMissedOrder(new OrderResultInfo("o1", "t1", "6"));
        // The missed order o1 is matched to the order stored under the same cpOrderId, so the
        // callback gets its payCode p1. Afterwards the store entry is gone and t1 is completed
        // after t0.
        agent.checkMissingOrders(activity, info -> events.add(info.getPayCode() + " " + info.getCpOrderId()));
        assertEquals(List.of("p1 o1"), events);
        assertEquals("", EPTool.getOrderValueForKey(app, "o1"));
        assertEquals(List.of("t0", "t1"), VivoUnionSDK.completedOrders);
    }

    @Test
    public void subscriptionsAreNotValidRoleAndJumpsReachTheService() {
        // A product given only a payCode comes back from the subscription query marked not valid.
        List<EPProductInfo> products = List.of(new EPProductInfo("{\"payCode\":\"s1\"}"));
        agent.querySubscriptionStatus(activity, products, list -> {
            EPSubscriptionInfo info = list.get(0);
            events.add(info.getPayCode() + " " + info.isSubsValid());
        });
        assertEquals(List.of("s1 false"), events);
        Map<String, Object> role = new HashMap<>();
        role.put("roleName", "Hero");
        role.put("roleLevel", 12);
        agent.reportUserGameInfoData(activity, role);
        // The most recently reported role carries the name and the integer level exactly as they
        // were passed in the map.
        assertEquals("Hero 12", VivoUnionSDK.roles.get(VivoUnionSDK.roles.size() - 1).roleName + " " + VivoUnionSDK.roles.get(VivoUnionSDK.roles.size() - 1).roleLevel);
        ((PayAgent) agent).jumpToComment(activity);
        assertEquals("comment", VivoUnionSDK.jumps.get(VivoUnionSDK.jumps.size() - 1));
    }

    @Test
    public void paramsAreSignedAndTheSignatureChecked() {
        // The one-argument form hashes a string to lowercase hex and is checked against the
        // well-known MD5 digest of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", NativeConfig.O000O0O00OO0O0OOO0O("abc"));
        Map<String, String> params = new HashMap<>();
        params.put("b", "X Y");
        params.put("a", "1");
        params.put("empty", "");
        // Pairs are joined in sorted key order as key=value with &. With both flags true the
        // values come out lower-cased and form-encoded (X Y becomes x+y), and the empty value
        // stays as empty=.
        assertEquals("a=1&b=x+y&empty=", NativeConfig.O000O0O00OO0O0OOO0O(params, true, true));
        String signature = NativeConfig.O000O0O00OO0O0OOO0O(params, "secret");
        // Traced for these params, the signature is the hash of the raw sorted pairs with the
        // empty value left out (a=1&b=X Y&), followed by the hash of the secret.
        assertEquals(NativeConfig.O000O0O00OO0O0OOO0O("a=1&b=X Y&" + NativeConfig.O000O0O00OO0O0OOO0O("secret")), signature);
        // The signed parameter string includes the computed value as signature=....
        assertTrue(NativeConfig.O000O0O00OO0O0OOOO0(params, "secret").contains("signature=" + signature));
        params.put(NativeConfig.SIGNATURE, signature);
        // With the signature put in, the check passes. Changing a to 2 afterwards makes it fail,
        // so the check covers the parameter values.
        assertTrue(NativeConfig.O000O0O00OO0OO0O0OO(params, "secret"));
        params.put("a", "2");
        assertFalse(NativeConfig.O000O0O00OO0OO0O0OO(params, "secret"));
    }
}
