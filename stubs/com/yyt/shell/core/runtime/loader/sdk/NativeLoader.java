package com.yyt.shell.core.runtime.loader.sdk;

/**
 * Stand-in for the protection runtime, which bound each class's native methods from its library.
 * Those methods have Java bodies now, so this binds nothing.
 */
public final class NativeLoader {
    public static void load(int index) {
    }
}
