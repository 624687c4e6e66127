package com.hn.union.ad.sdk.api;

import com.analytics.events.AdCallback;
import com.analytics.events.SingleResponse;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

class HNAdEntry$2 implements AdCallback<SingleResponse> {
    static {
        NativeInit.registerNatives(13);
    }

    HNAdEntry$2() {
    }

    @Override
    public native void onResult(SingleResponse singleResponse);
}
