/*
 * Turns the vivo result of one pay call into a call on the game's listener. Any code other than
 * RESULT_PAID goes to onFailure and leaves the saved order in place; a paid result rebuilds the
 * order saved by PayAgent.pay, reports success, deletes the record and reports the transaction
 * complete.
 */
package com.hn.adap;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.payment.vivo.bridge.VivoSdkBridge;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

import java.util.Collections;

class PayResultCallback implements VivoPayCallback {

    static {
        NativeRegistrar.registerNatives(18);
    }

    final PayAgent agent;
    final Activity activity;
    final IHNEPayResultListener listener;

    PayResultCallback(PayAgent agent, Activity activity, IHNEPayResultListener listener) {
        this.agent = agent;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onVivoPayResult(int resultCode, OrderResultInfo orderInfo) {
        if (resultCode != VivoUnionSDK.RESULT_PAID) {
            // For example code -1 gives the message "pay failed: -1"; orderInfo is not read on
            // this path, so a null one raises no error.
            listener.onFailure(resultCode, "pay failed: " + resultCode);
            return;
        }
        String cpOrderId = orderInfo.getCpOrderNumber();
        listener.onSuccess(new DetailedPayInfo(EPTool.getOrderValueForKey(activity, cpOrderId)).getPaymentResultInfo());
        EPTool.removeOrder(activity, cpOrderId);
        // Completion is reported only after the listener got the reward and the record was
        // removed.
        VivoSdkBridge.O000O0O00OO0O0OOO0O(Collections.singletonList(orderInfo.getTransNo()));
    }
}
