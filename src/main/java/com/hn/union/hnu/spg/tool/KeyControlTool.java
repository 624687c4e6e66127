package com.hn.union.hnu.spg.tool;

import android.content.Context;

import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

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

    public static native void keyControl(Context context, ArrayList<String> keyList, final IHNKeyControlResultListener listener);

    public static native void keyControl(Context context, final ArrayList<String> keyList, Map<String,Object> param, final IHNKeyControlResultListener listener);
}
