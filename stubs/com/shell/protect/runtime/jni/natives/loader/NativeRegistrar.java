package com.shell.protect.runtime.jni.natives.loader;

/**
 * Stand-in for the protection runtime, which bound each class's native methods from its library.
 * Those methods have Java bodies now, so this binds nothing.
 */
public final class NativeRegistrar {
    public static void registerNatives(int index) {
    }
}
