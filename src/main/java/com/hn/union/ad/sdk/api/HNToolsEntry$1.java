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
    public void onResult(ItemResponse itemResponse) {
        if (itemResponse == null || itemResponse.getEvents() == null)
            val$listener.onFail("no custom events");
        else
            val$listener.onSuccess(itemResponse.getEvents());
    }
}
