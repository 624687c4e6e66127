package com.hn.union.hnu.spg.tool;

import android.content.Context;
import android.content.res.Configuration;

import com.analytics.events.StringDecoder1;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

/**
 * 通用SDK工具类
 */
public class EPTool {

    public static String decodedValue;

    static {
        //注册本类的native方法
        NativeLoader.load(123);
        decodedValue = StringDecoder1.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取清单文件中的关键key对应的值
     */
    public static native String getMetaDataFromApplication(final Context context, final String name, final String defaultStr);

    /**
     * 获取Android ID
     */
    public static native String getAndroidID(Context context);

    /**
     * 从Assets获取字串
     */
    public static native String getStringByAssets(Context context, String key, String defaultValue);

    /**
     * 获取appId
     */
    public native static String getAppId(Context context);

    /**
     * 获取sdkId
     */
    public native static String getSdkId(Context context);

    /**
     * 获取渠道Id串
     */
    public native static String getChannelId(Context context);


    /**
     * 获取appName
     */
    public native static String getAppName(Context context);


    /**
     * 获取版本编号
     */
    public native static int getVersionCode(Context context);

    /**
     * 获取版本名称
     */
    public native static String getVersionName(Context context);

    /**
     * 是否横屏
     */
    public static boolean isScreenOriatationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 根据key获取订单数据
     */
    public native static String getOrderValueForKey(Context context, String key);

    /**
     * 判断是否是主进程
     */
    public native static boolean isMainProcess(Context context);

    /**
     * 获取当前进程信息
     */
    public native static String getCurProcessName(Context context);

    /**
     * 获取设备的IMEI
     */
    public native synchronized static String getImei(Context context);

    /**
     * 是否使用退出游戏界面
     */
    public native static boolean isUseExitBox(Context context);

    /**
     * 保存订单数据
     */
    public native static boolean saveOrder(Context context, String orderId, String token);

    /**
     * 移除订单
     */
    public native static void removeOrder(Context context, String orderId);

    /**
     * 判断特定类中的方法是否存在的方法
     * @param cls   类
     * @param name  方法名
     * @param parameterTypes 方法参数类型
     */
    public static native boolean isMethodExist(Class<?> cls, String name, Class<?>... parameterTypes);
    public static native Object invokeStaticMethod(Class<?> cls, String name, Class<?>[] parameterTypes, Object... parameters);
}
