/*
 * Abstract base activity for a launch screen. Each lifecycle, result, permission and configuration
 * callback first runs the framework's own handling, then hands the event to the HNSplashMgr
 * singleton. That singleton owns the splash ad and forwards events to HNAdEntry. onCreate is where
 * the manager records this activity, replaces the content view and starts the launch scenario ad.
 * A subclass that skips super.onCreate therefore leaves the manager with no activity.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

/**
 * 启动页基类
 */
public abstract class HNSplashActivity extends Activity {

    static {
        NativeInit.registerNatives(196);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HNSplashMgr.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        HNSplashMgr.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNSplashMgr.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved state goes only to the splash ad, not to the plug-in entries.
        HNSplashMgr.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNSplashMgr.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNSplashMgr.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNSplashMgr.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HNSplashMgr.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNSplashMgr.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes this activity explicitly because the manager's overload takes it as an argument
        // rather than using its stored field.
        HNSplashMgr.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNSplashMgr.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNSplashMgr.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manager consumes the back key only while a splash ad is showing. Otherwise the
        // default Activity handling runs, so back closes the screen.
        return HNSplashMgr.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
