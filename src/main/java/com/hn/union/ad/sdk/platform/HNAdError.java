/*
 * An ad failure with a numeric code and a message. The message-only constructor uses code -1, and
 * toString prints both, as in HNAdError{code=-1, message=timeout}.
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    private final int code;
    private final String message;

    public HNAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public HNAdError(String message) {
        this(-1, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "HNAdError{code=" + code + ", message=" + message + "}";
    }
}
