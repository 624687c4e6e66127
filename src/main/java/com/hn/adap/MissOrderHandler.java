/*
 * Handles the missed orders the vivo SDK reports to the handler registered in
 * PayAgent.onApplicationCreate: it only collects each order's transaction number and reports the
 * whole batch complete in one call.
 */
package com.hn.adap;

import com.payment.vivo.bridge.VivoSdkBridge;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

import java.util.ArrayList;
import java.util.List;

class MissOrderHandler implements MissOrderEventHandler {

    static {
        NativeRegistrar.registerNatives(8);
    }

    final PayAgent agent;

    MissOrderHandler(PayAgent agent) {
        this.agent = agent;
    }

    @Override
    public void process(List list) {
        List<String> transNos = new ArrayList<>();
        // Each element is cast to OrderResultInfo, so any other type throws ClassCastException; an
        // empty list reports an empty batch.
        for (Object order : list)
            transNos.add(((OrderResultInfo) order).getTransNo());
        VivoSdkBridge.O000O0O00OO0O0OOO0O(transNos);
    }
}
