package com.hn.union.ad.sdk.api;

import com.analytics.events.PermissionHelper;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

class HNAdEntry$4 implements PermissionHelper.PermissionListener {
    final PermissionHelper.PermissionListener val$listener;

    static {
        NativeInit.registerNatives(9);
    }

    HNAdEntry$4(PermissionHelper.PermissionListener permissionListener) {
        this.val$listener = permissionListener;
    }

    @Override
    public native void onPermissionReqSuccess();

    @Override
    public native void onPermissionReqFail();
}
