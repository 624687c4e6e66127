package com.analytics.events;

import com.lordezo.sdc.sff.splash.Strings;

/** The name its callers use for {@link Strings#value}. */
public class StringDecoder1 {
    /**
     * Both arrays are passed straight through; null handling is that of Strings.value.
     */
    public static String decode(byte[] data, byte[] key) {
        return Strings.value(data, key);
    }
}
