/*
 * Relays vivo account events for one login call to the listener passed to PayAgent.login: a login
 * becomes onSuccess with a UserInfo, a cancel becomes onCancel, and a logout passes its reason
 * code straight to onLogout.
 */
package com.hn.adap;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.model.UserInfo;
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
    public void onVivoAccountLogin(String sign, String username, String openId) {
        // Only openId and username go into the UserInfo; sign is not passed on.
        listener.onSuccess(new UserInfo(openId, username));
    }

    @Override
    public void onVivoAccountLoginCancel() {
        listener.onCancel();
    }

    @Override
    public void onVivoAccountLogout(int reason) {
        listener.onLogout(reason);
    }
}
