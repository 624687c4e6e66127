/*
 * Links the player to a list of keys by posting a JSON body of keys, optional params and the appId
 * to the server URL from the manifest plus "/keyControl". NetTool runs the request on a worker
 * thread and calls back on the main thread, where a JSON reply goes to onSuccess and anything else
 * to onFailure. ListenerCallback lets a null listener be passed without checks at each call site.
 */
package com.hn.union.hnu.spg.tool;

import android.content.Context;

import com.analytics.events.JsonResultCallback;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通用SDK 玩家与指定key进行关联 工具类
 */
public class KeyControlTool {

    static {
        //注册本类的native方法
        NativeLoader.load(190);
    }

    /**
     * Passes null params, which keyControl sends as an empty JSON object.
     */
    public static void keyControl(Context context, ArrayList<String> keyList, final IHNKeyControlResultListener listener) {
        keyControl(context, keyList, null, listener);
    }

    /**
     * 把key列表和参数以JSON发给SDK服务器，应答的JSON交给listener
     */
    public static void keyControl(Context context, final ArrayList<String> keyList, Map<String,Object> param, final IHNKeyControlResultListener listener) {
        // Wrapping the listener means every later call can be made without null checks.
        final ListenerCallback callback = new ListenerCallback(listener);
        JSONObject body = new JSONObject();
        try {
            body.put("keys", new JSONArray(keyList));
            // A failure while building the body is reported through onFailure and returns before
            // any request is sent.
            body.put("params", param == null ? new JSONObject() : new JSONObject(param));
            body.put("appId", EPTool.getAppId(context));
        } catch (Exception e) {
            callback.onFailure(e.toString());
            return;
        }
        // When HN_SERVER_URL is missing the URL becomes "/keyControl"; request cannot open it,
        // returns null, and the listener gets onFailure("no reply from /keyControl").
        String url = EPTool.getMetaDataFromApplication(context, EPTool.META_SERVER_URL, "") + "/keyControl";
        // Runs on the main thread; a null result (HTTP status of 400 or more, or a network error)
        // reports "no reply from" plus the URL, while a non-JSON body is passed through as the
        // error text.
        NetTool.postCommon(url, body.toString(), result -> {
            try {
                callback.onSuccess(new JSONObject(result));
            } catch (Exception e) {
                callback.onFailure(result == null ? "no reply from " + url : result);
            }
        });
    }

    /** 把应答交给listener */
    static class ListenerCallback implements JsonResultCallback {

        final IHNKeyControlResultListener listener;

        static {
            //注册本类的native方法
            NativeLoader.load(111);
        }

        ListenerCallback(final IHNKeyControlResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(final JSONObject result) {
            if (listener != null)
                listener.onSuccess(result);
        }

        @Override
        public void onFailure(final String errorInfo) {
            if (listener != null)
                listener.onFailure(errorInfo);
        }
    }
}
