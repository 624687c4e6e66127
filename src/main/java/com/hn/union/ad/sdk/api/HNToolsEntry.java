/*
 * Fetches custom events from the server's /customEvents endpoint and parses the reply with Gson
 * into an ItemResponse. It hands that to CustomEventsCallback, which turns it into a success or
 * failure call on the listener.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;

import com.analytics.events.AdCallback;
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
     * 向SDK服务器要自定义事件，应答（gson读成ItemResponse，失败时为null）交给CustomEventsCallback
     */
    public static void requestCustomEvents(Activity activity, IHNCustomListener listener) {
        final CustomEventsCallback callback = new CustomEventsCallback(listener);
        NetTool.get(EPTool.getMetaDataFromApplication(activity, EPTool.META_SERVER_URL, "") + "/customEvents", result -> {
            ItemResponse response = null;
            try {
                // A parse error leaves response null, so it reaches onFail the same way a missing
                // reply does.
                response = new Gson().fromJson(result, ItemResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResult(response);
        });
    }

    /** 把自定义事件交给listener，没有时告诉它失败 */
    static class CustomEventsCallback implements AdCallback<ItemResponse> {
        final IHNCustomListener listener;

        static {
            NativeInit.registerNatives(185);
        }

        CustomEventsCallback(IHNCustomListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(ItemResponse itemResponse) {
            // Fails on a null response or null events. An empty events list still counts as
            // success.
            if (itemResponse == null || itemResponse.getEvents() == null)
                listener.onFail("no custom events");
            else
                listener.onSuccess(itemResponse.getEvents());
        }
    }
}
