package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the sign-in and billing service's SDK, which is not part of this project.
 */
/*
 * Sign-in answers a stand-in account; real-name info is REAL_NAME_LEVEL after a sign-in, failed before;
 * pay answers unpaid unless a test's own call sets paid; the exit dialog confirms; missed orders are
 * those a test adds; it records what it is told (role, completed orders, jumps).
 */
public class VivoUnionSDK {
    public static final String STAND_IN_OPEN_ID = "stand-in-open-id";
    public static final String STAND_IN_NAME = "Stand-in Player";
    public static final int RESULT_PAID = 0;
    public static final int RESULT_UNPAID = -1;
    public static final int REAL_NAME_LEVEL = 1;

    private static boolean paid;
    private static boolean signedIn;
    private static String channelCode = "";
    private static VivoAccountCallback accountCallback;
    private static final List<OrderResultInfo> missedOrders = new ArrayList<>();
    public static final List<String> completedOrders = new ArrayList<>();
    public static final List<VivoRoleInfo> roles = new ArrayList<>();
    public static final List<String> jumps = new ArrayList<>();
    public static final List<Object> registered = new ArrayList<>();
    public static String appId;

    /** For a test's own call only: whether the next payments are paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** For a test's own call only: an order that was paid but not delivered. */
    public static void addMissedOrder(OrderResultInfo order) {
        missedOrders.add(order);
    }

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        signedIn = true;
        if (accountCallback != null)
            accountCallback.onVivoAccountLogin("stand-in-sign", STAND_IN_NAME, STAND_IN_OPEN_ID);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(paid ? RESULT_PAID : RESULT_UNPAID,
                new OrderResultInfo(payInfo.cpOrderNumber, "trans-" + payInfo.cpOrderNumber, payInfo.orderAmount));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }

    /** The handler gets the missed orders at once. */
    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        if (!missedOrders.isEmpty()) {
            List<OrderResultInfo> orders = new ArrayList<>(missedOrders);
            missedOrders.clear();
            handler.process(orders);
        }
    }

    public static void reportOrderComplete(List<String> transNos, boolean additive) {
        completedOrders.addAll(transNos);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        roles.add(roleInfo);
    }

    public static void setChannelCode(String code) {
        channelCode = code;
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        callback.onReadResult(channelCode);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (signedIn)
            callback.onGetRealNameInfoSucc(false, REAL_NAME_LEVEL);
        else
            callback.onGetRealNameInfoFailed();
    }

    public static void registerGameTaskCallback(GameTaskCallback callback) {
        registered.add(callback);
    }

    public static void registerDynamicShortcutsCallback(DynamicShortcutsCallback callback) {
        registered.add(callback);
    }

    public static void jumpTo(Activity activity, String page) {
        jumps.add(page);
    }

    public static String getVersion() {
        return "stand-in";
    }
}
