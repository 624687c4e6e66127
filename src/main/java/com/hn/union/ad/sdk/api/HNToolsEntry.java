package com.hn.union.ad.sdk.api;

import android.app.Activity;

import com.analytics.events.ItemResponse;
import com.google.gson.Gson;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.tool.EPTool;
import com.hn.union.hnu.spg.tool.NetTool;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

public class HNToolsEntry {

    static {
        NativeInit.registerNatives(181);
    }

    /**
     * 向SDK服务器要自定义事件，应答（gson读成ItemResponse，失败时为null）交给HNToolsEntry$1
     */
    public static void requestCustomEvents(Activity activity, IHNCustomListener listener) {
        final HNToolsEntry$1 callback = new HNToolsEntry$1(listener);
        NetTool.get(EPTool.getMetaDataFromApplication(activity, EPTool.META_SERVER_URL, "") + "/customEvents", result -> {
            ItemResponse response = null;
            try {
                response = new Gson().fromJson(result, ItemResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResult(response);
        });
    }
}
