package com.hn.adap;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

class AccountCallback implements VivoAccountCallback {

    static {
        NativeRegistrar.registerNatives(21);
    }

    final PayAgent agent;
    final IHNELoginResultListener listener;
    final Activity activity;

    AccountCallback(PayAgent agent, IHNELoginResultListener listener, Activity activity) {
        this.agent = agent;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public native void onVivoAccountLogin(String sign, String username, String openId);

    @Override
    public native void onVivoAccountLoginCancel();

    @Override
    public native void onVivoAccountLogout(int reason);
}
