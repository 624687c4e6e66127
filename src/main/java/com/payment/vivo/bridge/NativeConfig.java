/*
 * Builds and checks MD5 request signatures and holds a few string constants decoded at class load.
 * Signing has three steps: drop null or empty values and both signature fields, join the rest as
 * key=value pairs sorted by key, then append "&" plus the MD5 of the secret and hash the whole
 * string. PayAgent.pay uses the two-argument signer; the other helpers build a complete signed
 * query string or verify a signature carried in a params map.
 */
package com.payment.vivo.bridge;

import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 字符串常量与参数Map处理
 * 方法由Native层实现
 */
public class NativeConfig {

    static {
        NativeRegistrar.registerNatives(16);
    }

    // 运行时解码的字符串常量
    public static final String primaryValue = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String secondaryValue = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String tertiaryValue = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    public static final String quaternaryValue = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    /** 签名和签名方法的参数名 */
    public static final String SIGNATURE = "signature";
    public static final String SIGN_METHOD = "signMethod";

    // Native方法 - Native层注册
    /** input的md5，小写十六进制 */
    public static String O000O0O00OO0O0OOO0O(String input) {
        try {
            StringBuilder hex = new StringBuilder();
            // A null input fails inside the try and surfaces as IllegalStateException; %02x prints
            // each byte as two unsigned hex digits, e.g. -1 as ff, giving 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 签名：md5(去掉空值和签名参数后按key排序的 key=value&... + "&" + md5(secret)) */
    public static String O000O0O00OO0O0OOO0O(Map<String, String> params, String secret) {
        // Trace: {b=2, a=1, signature=x} with secret s becomes md5("a=1&b=2&" + md5("s")), since
        // the filter drops signature and the join puts a before b.
        return O000O0O00OO0O0OOO0O(O000O0O00OO0O0OOO0O(O000O0O00OO0O0OOO0O(params), false, false) + "&" + O000O0O00OO0O0OOO0O(secret));
    }

    /** 按key排序拼成 key=value&...，encode时value做URL编码，lowercase时全部转小写 */
    public static String O000O0O00OO0O0OOO0O(Map<String, String> params, boolean encode, boolean lowercase) {
        StringBuilder joined = new StringBuilder();
        try {
            // TreeMap orders keys by String.compareTo; a null value prints as "null" unencoded,
            // while encoding it throws and the catch rethrows as IllegalStateException.
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (joined.length() > 0)
                    joined.append('&');
                joined.append(entry.getKey()).append('=').append(encode ? URLEncoder.encode(entry.getValue(), "UTF-8") : entry.getValue());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Lowercasing covers keys and values alike and uses the default locale.
        return lowercase ? joined.toString().toLowerCase() : joined.toString();
    }

    /** 去掉空值和签名参数 */
    public static Map<String, String> O000O0O00OO0O0OOO0O(Map<String, String> params) {
        Map<String, String> kept = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Excluding both signature keys makes a map that already carries a signature sign to
            // the same value as one without it, which lets the verifier recompute over received
            // params.
            if (entry.getValue() != null && !entry.getValue().isEmpty() && !SIGNATURE.equals(entry.getKey()) && !SIGN_METHOD.equals(entry.getKey()))
                kept.put(entry.getKey(), entry.getValue());
        }
        return kept;
    }

    /** 带签名的请求串 */
    public static String O000O0O00OO0O0OOOO0(Map<String, String> params, String key) {
        // The filter returns a new map, so adding the signature fields leaves the caller's params
        // unchanged.
        Map<String, String> signed = O000O0O00OO0O0OOO0O(params);
        signed.put(SIGNATURE, O000O0O00OO0O0OOO0O(params, key));
        signed.put(SIGN_METHOD, "MD5");
        // Only this join URL-encodes, so the signature covers raw values while the returned string
        // carries encoded ones.
        return O000O0O00OO0O0OOO0O(signed, true, false);
    }

    /** params带的签名是否正确 */
    public static boolean O000O0O00OO0OO0O0OO(Map<String, String> params, String key) {
        // A missing signature yields false instead of an exception.
        return params.get(SIGNATURE) != null && params.get(SIGNATURE).equals(O000O0O00OO0O0OOO0O(params, key));
    }
}
