package com.hn.union.ad.sdk.api;

import android.content.Context;

import com.hn.union.ad.sdk.platform.IHNEventReportListener;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

public class HNEventReportEntry {

    static {
        NativeInit.registerNatives(205);
    }

    public static native void setEventReportData(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, IHNEventReportListener paramIHNEventReportListener);

}
