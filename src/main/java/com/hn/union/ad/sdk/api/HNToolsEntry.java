package com.hn.union.ad.sdk.api;

import android.app.Activity;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

public class HNToolsEntry {

    static {
        NativeInit.registerNatives(181);
    }

    public static native void requestCustomEvents(Activity activity, IHNCustomListener listener);
}
