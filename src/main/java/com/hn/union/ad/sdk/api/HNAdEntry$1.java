package com.hn.union.ad.sdk.api;

import android.app.Activity;

import com.analytics.events.AdCallback;
import com.analytics.events.ListDataResponse;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

class HNAdEntry$1 implements AdCallback<ListDataResponse> {
    final Activity val$activity;

    static {
        NativeInit.registerNatives(14);
    }

    HNAdEntry$1(Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public native void onResult(ListDataResponse listDataResponse);
}
