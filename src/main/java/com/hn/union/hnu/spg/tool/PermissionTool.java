package com.hn.union.hnu.spg.tool;

import android.app.Activity;
import android.content.Intent;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.util.List;

/**
 * SDK 权限请求工具类
 */
public class PermissionTool {

    private Activity activity;
    private String[] permissions;

    /**
     * 系统权限申请码
     */
    private static final int PERMISSION_REQUEST_CODE = 54321;
    /**
     * 设置页面请求码
     */
    private static final int SETTINGS_REQUEST_CODE = 45540;

    private OnApplyPermissionListener applyListener;
    private List<String> permissionList ;

    static {
        //注册本类的native方法
        NativeLoader.load(183);
    }

    public PermissionTool(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * 用于向外请求permission
     */
    public native void applyPermissions();
    public native void onActivityResult(int requestCode, int resultCode, Intent data);
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 返回结果接口
     */
    public interface OnApplyPermissionListener {
        /**
         * 权限获取成功
         */
        void onPermissionReqSuccess();

        /**
         * 权限获取失败
         */
        void onPermissionReqFail();
    }

    public native void setOnApplyPermissionListener(OnApplyPermissionListener listener);

    /**
     * 判断应该申请的权限是否全部都被用户允许
     */
    public native boolean isAllRequestedPermissionGranted();


}
