/*
 * Keeps the phone-state and storage-write permission names in one public array that callers can
 * change.
 */
package com.lordezo.sdc.sff.splash;

import android.Manifest;

/**
 * 广告插件向用户申请的权限
 */
public class SplashConfig {
    public static final String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
