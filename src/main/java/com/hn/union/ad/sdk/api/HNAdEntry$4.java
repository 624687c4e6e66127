package com.hn.union.ad.sdk.api;

import com.hn.union.hnu.spg.tool.PermissionTool;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

class HNAdEntry$4 implements PermissionTool.OnApplyPermissionListener {
    final PermissionTool.OnApplyPermissionListener val$listener;

    static {
        NativeInit.registerNatives(9);
    }

    HNAdEntry$4(PermissionTool.OnApplyPermissionListener permissionListener) {
        this.val$listener = permissionListener;
    }

    @Override
    public void onPermissionReqSuccess() {
        if (val$listener != null)
            val$listener.onPermissionReqSuccess();
    }

    @Override
    public void onPermissionReqFail() {
        if (val$listener != null)
            val$listener.onPermissionReqFail();
    }
}
