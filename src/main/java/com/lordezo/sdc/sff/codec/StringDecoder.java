package com.lordezo.sdc.sff.codec;

import java.nio.charset.StandardCharsets;

/**
 * The one decoder of the hidden strings: it returns the bytes as UTF-8 text, unchanged, and uses no key.
 */
public class StringDecoder {
    /**
     * The key is not used, and data must not be null. Malformed UTF-8 becomes replacement
     * characters rather than an error.
     */
    public String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
