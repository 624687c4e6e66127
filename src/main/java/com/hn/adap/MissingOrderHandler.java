/*
 * Handles missed orders for PayAgent.checkMissingOrders: for each order it rebuilds the pay info
 * that PayAgent.pay saved under the CP order id, hands it to the game's listener as a missing
 * reward, deletes the saved record and collects the transaction number. The collected numbers are
 * reported complete in one call after the loop, so the SDK hears of completion only once every
 * reward has been delivered.
 */
package com.hn.adap;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.tool.EPTool;
import com.payment.vivo.bridge.VivoSdkBridge;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

import java.util.ArrayList;
import java.util.List;

class MissingOrderHandler implements MissOrderEventHandler {

    static {
        NativeRegistrar.registerNatives(9);
    }

    final PayAgent agent;
    final Activity activity;
    final IMissingRewardResultListener listener;

    MissingOrderHandler(PayAgent agent, Activity activity, IMissingRewardResultListener listener) {
        this.agent = agent;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void process(List orders) {
        List<String> transNos = new ArrayList<>();
        for (Object o : orders) {
            OrderResultInfo order = (OrderResultInfo) o;
            String cpOrderId = order.getCpOrderNumber();
            // The JSON looked up by cpOrderId is the one PayAgent.pay stored, rebuilt into
            // DetailedPayInfo before the result info is taken from it.
            listener.onMissingReward(new DetailedPayInfo(EPTool.getOrderValueForKey(activity, cpOrderId)).getPaymentResultInfo());
            // Deleting only after the listener call means a failure inside the listener leaves the
            // record saved for a later check.
            EPTool.removeOrder(activity, cpOrderId);
            transNos.add(order.getTransNo());
        }
        VivoSdkBridge.O000O0O00OO0O0OOO0O(transNos);
    }
}
