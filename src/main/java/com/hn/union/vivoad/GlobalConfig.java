/*
 * Keeps one process-wide context and one JSON object. update replaces the context only when handed
 * a non-null one. It merges the given JSON's keys into values, overwriting keys that are already
 * there and leaving the rest.
 */
package com.hn.union.vivoad;

import android.content.Context;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 插件的全局配置：初始化参数和游戏设置的全局信息，以及设置它们时的Activity
 */
public class GlobalConfig {
    public static Context activity;
    public static JSONObject values = new JSONObject();

    public static void update(Context current, JSONObject json) {
        if (current != null)
            activity = current;
        if (json == null)
            return;
        Iterator<String> keys = json.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                // If a put throws, the merge stops, and the keys copied so far stay in values.
                values.put(key, json.opt(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
