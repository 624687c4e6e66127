package com.hn.union.ad.sdk.api;

import android.app.Activity;

import com.analytics.events.AdCallback;
import com.analytics.events.ArrayResponse;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

class HNAdEntry$3 implements AdCallback<ArrayResponse> {
    final Activity val$activity;
    final boolean val$flag;

    static {
        NativeInit.registerNatives(11);
    }

    HNAdEntry$3(boolean z, Activity activity) {
        this.val$flag = z;
        this.val$activity = activity;
    }

    @Override
    public native void onResult(ArrayResponse arrayResponse);
}
