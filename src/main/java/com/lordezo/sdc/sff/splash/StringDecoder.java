package com.lordezo.sdc.sff.splash;

/** The name its callers use for {@link Strings#value}. */
public class StringDecoder {
    /**
     * Passes both arrays through unchanged; null input reaches Strings.value as it is.
     */
    public static String decode(byte[] data, byte[] key) {
        return Strings.value(data, key);
    }
}
