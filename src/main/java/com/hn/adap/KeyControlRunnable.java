/*
 * Runnable holding a KeyControlCallback; its run method is declared native and executes through
 * JNI.
 */
package com.hn.adap;

import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

class KeyControlRunnable implements Runnable {

    static {
        NativeRegistrar.registerNatives(11);
    }

    final KeyControlCallback callback;

    KeyControlRunnable(KeyControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public native void run();
}
