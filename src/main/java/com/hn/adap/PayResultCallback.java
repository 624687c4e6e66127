package com.hn.adap;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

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
    public native void onVivoPayResult(int resultCode, OrderResultInfo orderInfo);
}
