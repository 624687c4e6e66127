package com.hn.adap;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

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
    public native void process(List orders);
}
