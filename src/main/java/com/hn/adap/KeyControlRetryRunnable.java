/*
 * Runnable holding a KeyControlCallback whose run method is declared native, so the work done when
 * it runs goes through JNI.
 */
package com.hn.adap;

import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

class KeyControlRetryRunnable implements Runnable {

    static {
        NativeRegistrar.registerNatives(10);
    }

    final KeyControlCallback callback;

    KeyControlRetryRunnable(KeyControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public native void run();
}
