/*
 * Posts a player data event as JSON to the server URL from the manifest plus "/userDataEvent" and
 * reports the outcome to the listener on the main thread. Success needs a JSON reply whose integer
 * code is 0; every other reply, and a null result, goes to onFailure. ListenerCallback allows a
 * null listener.
 */
package com.hn.union.hnu.spg.tool;

import android.content.Context;

import com.analytics.events.ResultCallback;
import com.hn.union.hnu.spg.intface.IHNUserDataEventResultListener;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import org.json.JSONObject;

/**
 * 通用SDK 发送账户现状事件 工具类
 */
public class UserDataEventTool {

    static {
        //注册本类的native方法
        NativeLoader.load(142);
    }

    /**
     * 把玩家数据事件以JSON发给SDK服务器，应答code为0时成功
     */
    public static void userDataEvent(Context context, JSONObject param, final IHNUserDataEventResultListener listener) {
        // Wrapping the listener lets the callback below call it without null checks.
        final ListenerCallback callback = new ListenerCallback(listener);
        String url = EPTool.getMetaDataFromApplication(context, EPTool.META_SERVER_URL, "") + "/userDataEvent";
        // param.toString() runs on the calling thread, so a null param throws there before any
        // request starts.
        NetTool.postCommon(url, param.toString(), result -> {
            try {
                // getInt throws when code is missing or not numeric, which falls through to
                // onFailure with the raw reply text; for example a reply with code 1 is passed to
                // onFailure unchanged.
                if (new JSONObject(result).getInt("code") == 0) {
                    callback.onSuccess();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for a non-zero code or any parse failure; a null result reports "no reply
            // from" plus the URL.
            callback.onFailure(result == null ? "no reply from " + url : result);
        });
    }

    /** 把结果交给listener */
    static class ListenerCallback implements ResultCallback {

        final IHNUserDataEventResultListener listener;

        static {
            //注册本类的native方法
            NativeLoader.load(8);
        }

        ListenerCallback(final IHNUserDataEventResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess() {
            if (listener != null)
                listener.onSuccess();
        }

        @Override
        public void onFailure(final String errorInfo) {
            if (listener != null)
                listener.onFailure(errorInfo);
        }
    }
}
