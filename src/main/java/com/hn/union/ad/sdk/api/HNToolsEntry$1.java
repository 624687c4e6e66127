package com.hn.union.ad.sdk.api;

import com.analytics.events.AdCallback;
import com.analytics.events.ItemResponse;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

class HNToolsEntry$1 implements AdCallback<ItemResponse> {
    final IHNCustomListener val$listener;

    static {
        NativeInit.registerNatives(185);
    }

    HNToolsEntry$1(IHNCustomListener iHNCustomListener) {
        this.val$listener = iHNCustomListener;
    }

    @Override
    public native void onResult(ItemResponse itemResponse);
}
