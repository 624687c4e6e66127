/*
 * Key control result listener that keeps the agent and activity it was built with; both its
 * failure path, given an error string, and its success path, given a JSONObject, are declared
 * native and run through JNI.
 */
package com.hn.adap;

import android.app.Activity;

import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

import org.json.JSONObject;

class KeyControlCallback implements IHNKeyControlResultListener {

    static {
        NativeRegistrar.registerNatives(19);
    }

    final PayAgent agent;
    final Activity activity;

    KeyControlCallback(PayAgent agent, Activity activity) {
        this.agent = agent;
        this.activity = activity;
    }

    @Override
    public native void onFailure(String errorInfo);

    @Override
    public native void onSuccess(JSONObject result);
}
