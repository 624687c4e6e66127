package com.hn.union.hnu.spg.tool;

import android.content.Context;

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

    public static native void userDataEvent(Context context, JSONObject param, final IHNUserDataEventResultListener listener);
}
