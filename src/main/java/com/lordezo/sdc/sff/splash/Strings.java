/*
 * Decodes byte arrays into strings through one shared StringDecoder, and decode and value make the
 * same call.
 */
package com.lordezo.sdc.sff.splash;

import com.lordezo.sdc.sff.codec.StringDecoder;

public final class Strings {
    private static final StringDecoder decoder = new StringDecoder();

    public static String value(byte[] data, byte[] key) {
        return decoder.decode(data, key);
    }

    public static String decode(byte[] data, byte[] key) {
        return value(data, key);
    }
}
