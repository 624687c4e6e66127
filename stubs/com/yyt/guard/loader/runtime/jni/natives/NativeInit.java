package com.yyt.guard.loader.runtime.jni.natives;

/**
 * Stand-in for the protection runtime, which bound each class's native methods from its library.
 * Those methods have Java bodies now, so this binds nothing.
 */
public final class NativeInit {
    public static void registerNatives(int index) {
    }
}
