package com.hn.adap;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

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
    public native void process(List list);
}
