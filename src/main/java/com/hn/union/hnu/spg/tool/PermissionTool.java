/*
 * Asks the user for a fixed set of runtime permissions for one activity and reports the outcome to
 * an optional listener. applyPermissions requests only those not yet granted; the host activity
 * must forward onRequestPermissionsResult and onActivityResult, which act only on this tool's
 * request codes. If any permission is still missing after the system dialog, the app's settings
 * page is opened, and on return every permission is checked again to report success or failure.
 */
package com.hn.union.hnu.spg.tool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.util.ArrayList;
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
    /**
     * Rebuilt on each applyPermissions call with the permissions not granted at that moment.
     */
    private List<String> permissionList ;

    static {
        //注册本类的native方法
        NativeLoader.load(183);
    }

    /**
     * permissions must be non-null; applyPermissions and isAllRequestedPermissionGranted iterate
     * it directly.
     */
    public PermissionTool(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * 用于向外请求permission
     */
    public void applyPermissions() {
        permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                permissionList.add(permission);
        }
        // Empty when all are already granted or the array is empty; success is reported at once
        // with no dialog.
        if (permissionList.isEmpty()) {
            if (applyListener != null)
                applyListener.onPermissionReqSuccess();
        } else {
            // Only the missing permissions are requested, all under one request code.
            activity.requestPermissions(permissionList.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored and the grant state read again, because returning from the
        // settings page does not report which permissions changed; only this path reports
        // onPermissionReqFail.
        if (requestCode == SETTINGS_REQUEST_CODE && applyListener != null) {
            if (isAllRequestedPermissionGranted())
                applyListener.onPermissionReqSuccess();
            else
                applyListener.onPermissionReqFail();
        }
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, so the host can forward every result here.
        if (requestCode != PERMISSION_REQUEST_CODE)
            return;
        // grantResults is ignored; the full list, including ones granted earlier, is checked
        // again.
        if (isAllRequestedPermissionGranted()) {
            if (applyListener != null)
                applyListener.onPermissionReqSuccess();
        } else {
            //有权限被拒绝，请用户到应用的设置页面打开
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            // For example, asking for CAMERA and READ_CONTACTS with CAMERA denied opens the
            // settings page; on return onActivityResult reports success if CAMERA was turned on
            // there, otherwise failure.
            activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
        }
    }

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

    /**
     * Must be set before applyPermissions, or the immediate success for already-granted
     * permissions is not reported.
     */
    public void setOnApplyPermissionListener(OnApplyPermissionListener listener) {
        applyListener = listener;
    }

    /**
     * 判断应该申请的权限是否全部都被用户允许
     */
    public boolean isAllRequestedPermissionGranted() {
        // Returns true for an empty permissions array.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }


}
