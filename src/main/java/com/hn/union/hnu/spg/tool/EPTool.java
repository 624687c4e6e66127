/*
 * Static helpers read manifest meta-data, asset text, package and process details and device
 * identifiers, and keep order tokens in a private SharedPreferences file. Most getters catch
 * failures and return a fallback ("", 0, false or the caller's default) instead of throwing.
 * getAppId, getSdkId, getChannelId and isUseExitBox all read through getMetaDataFromApplication,
 * while saveOrder, getOrderValueForKey and removeOrder share the ORDER_STORE file keyed by order
 * id. The last two methods wrap reflection so callers can test for and call a public static method
 * that may not exist.
 */
package com.hn.union.hnu.spg.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.analytics.events.StringDecoder1;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 通用SDK工具类
 */
public class EPTool {

    /**
     * Public and mutable; set once in the static initializer from StringDecoder1.decode and not
     * read elsewhere in this class.
     */
    public static String decodedValue;

    /** 清单meta-data的名字 */
    public static final String META_APP_ID = "HN_APP_ID";
    /**
     * Each of these names is the android:name of a meta-data entry under the application tag in
     * the manifest.
     */
    public static final String META_SDK_ID = "HN_SDK_ID";
    public static final String META_CHANNEL_ID = "HN_CHANNEL_ID";
    public static final String META_SERVER_URL = "HN_SERVER_URL";
    public static final String META_USE_EXIT_BOX = "HN_USE_EXIT_BOX";
    /** 订单数据所在的私有SharedPreferences */
    private static final String ORDER_STORE = "hn_orders";

    static {
        //注册本类的native方法
        NativeLoader.load(123);
        decodedValue = StringDecoder1.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取清单文件中的关键key对应的值
     */
    public static String getMetaDataFromApplication(final Context context, final String name, final String defaultStr) {
        // The value is passed through String.valueOf, so numeric meta-data such as 123 comes back
        // as "123"; a lookup failure is printed and the default returned.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Checking get(name) for null sends an absent key to defaultStr instead of returning
            // the text "null".
            if (info.metaData != null && info.metaData.get(name) != null)
                return String.valueOf(info.metaData.get(name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultStr;
    }

    /**
     * 获取Android ID
     */
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 从Assets获取字串
     */
    public static String getStringByAssets(Context context, String key, String defaultValue) {
        // try-with-resources closes the asset stream on every path; a missing asset or read error
        // returns defaultValue. Bytes are collected first and decoded once as UTF-8, so a
        // multi-byte character split across two 4096-byte reads still decodes correctly.
        try (InputStream in = context.getAssets().open(key)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1)
                out.write(buffer, 0, len);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取appId
     */
    public static String getAppId(Context context) {
        // Returns "" when the manifest has no HN_APP_ID entry.
        return getMetaDataFromApplication(context, META_APP_ID, "");
    }

    /**
     * 获取sdkId
     */
    public static String getSdkId(Context context) {
        return getMetaDataFromApplication(context, META_SDK_ID, "");
    }

    /**
     * 获取渠道Id串
     */
    public static String getChannelId(Context context) {
        return getMetaDataFromApplication(context, META_CHANNEL_ID, "");
    }


    /**
     * 获取appName
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }


    /**
     * 获取版本编号
     */
    public static int getVersionCode(Context context) {
        try {
            // Any lookup failure returns 0, which callers cannot tell apart from a real version
            // code of 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        try {
            // Any lookup failure returns "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否横屏
     */
    public static boolean isScreenOriatationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 根据key获取订单数据
     */
    public static String getOrderValueForKey(Context context, String key) {
        // Returns "" when no token was saved for this key.
        return context.getSharedPreferences(ORDER_STORE, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        // getCurProcessName returns "" when its own pid is not found, so the comparison is false
        // in that case.
        return context.getPackageName().equals(getCurProcessName(context));
    }

    /**
     * 获取当前进程信息
     */
    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the running process list against this process's pid and takes that entry's name.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == Process.myPid())
                return process.processName;
        }
        return "";
    }

    /**
     * 获取设备的IMEI
     */
    public synchronized static String getImei(Context context) {
        try {
            // synchronized on the class; any exception, such as a SecurityException when the
            // phone-state permission is not granted, and a null IMEI both give "".
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否使用退出游戏界面
     */
    public static boolean isUseExitBox(Context context) {
        // parseBoolean gives true only for "true" in any letter case, so an absent entry or any
        // other text gives false.
        return Boolean.parseBoolean(getMetaDataFromApplication(context, META_USE_EXIT_BOX, "false"));
    }

    /**
     * 保存订单数据
     */
    public static boolean saveOrder(Context context, String orderId, String token) {
        // commit writes synchronously and returns whether it was stored; saving the same orderId
        // again overwrites the previous token.
        return context.getSharedPreferences(ORDER_STORE, Context.MODE_PRIVATE).edit().putString(orderId, token).commit();
    }

    /**
     * 移除订单
     */
    public static void removeOrder(Context context, String orderId) {
        // The commit result is ignored; removing an id that was never saved changes nothing.
        context.getSharedPreferences(ORDER_STORE, Context.MODE_PRIVATE).edit().remove(orderId).commit();
    }

    /**
     * 判断特定类中的方法是否存在的方法
     * @param cls   类
     * @param name  方法名
     * @param parameterTypes 方法参数类型
     */
    public static boolean isMethodExist(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            // getMethod finds only public methods, inherited ones included, and needs the
            // parameter types to match exactly.
            cls.getMethod(name, parameterTypes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Invokes a public static method with a null receiver; any failure, including a missing method
     * or an exception thrown inside it, is printed and gives null, as does a void method or one
     * that returns null.
     */
    public static Object invokeStaticMethod(Class<?> cls, String name, Class<?>[] parameterTypes, Object... parameters) {
        try {
            return cls.getMethod(name, parameterTypes).invoke(null, parameters);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
