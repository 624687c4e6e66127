package com.hn.union.hnu.spg.tool;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * 数据请求工具类
 */
public class NetTool {

    static {
        //注册本类的native方法
        NativeLoader.load(186);
    }

    public interface PostCallback {
        void callback(String result);
    }

    /** 默认的连接和读取超时（毫秒） */
    private static final int DEFAULT_TIMEOUT = 10000;

    public static void postCommon(String url, String content, int connectTimeOut, int readTimeOut, final PostCallback callback) {
        doRequest(url, content, null, connectTimeOut, readTimeOut, callback);
    }

    public static void postCommon(String url, String content, final PostCallback callback) {
        doRequest(url, content, null, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, callback);
    }

    public static void postCommon(String url, String content, List<Header> headers, final PostCallback callback) {
        doRequest(url, content, headers, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, callback);
    }

    public static void post(String url, String content, List<Header> headers, int connectTimeOut, int readTimeOut, final PostCallback callback) {
        doRequest(url, content, headers, connectTimeOut, readTimeOut, callback);
    }

    public static void post(String url, String content, List<Header> headers, final PostCallback callback) {
        doRequest(url, content, headers, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, callback);
    }

    public static void get(String url, int connectTimeOut, int readTimeOut, final PostCallback callback) {
        getCore(url, null, connectTimeOut, readTimeOut, callback);
    }

    public static void get(String url, final PostCallback callback) {
        getCore(url, null, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, callback);
    }

    public static void get(String url, List<Header> headers, final PostCallback callback) {
        getCore(url, headers, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, callback);
    }

    private static void doRequest(String url, String content, List<Header> headers, int connectTimeOut, int readTimeOut, final PostCallback callback) {
        new NetTool$2(url, connectTimeOut, readTimeOut, headers, content, new NetTool$1(callback)).start();
    }

    /**
     * 添加默认的SSL全局配置
     */
    public static void appendDefaultSSLConfig() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new NetTool$4()}, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(new NetTool$5());
    }

    public static void getCore(String url, List<Header> headers, int connectTimeOut, int readTimeOut, final PostCallback callback) {
        new Thread(new NetTool$3(url, connectTimeOut, readTimeOut, headers, new NetTool$1(callback))).start();
    }

    /**
     * 发出请求，返回应答的文本，失败时为null
     */
    static String request(String url, String method, String content, List headers, int connectTimeOut, int readTimeOut) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeOut);
            conn.setReadTimeout(readTimeOut);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (headers != null) {
                for (Object o : headers) {
                    Header header = (Header) o;
                    conn.setRequestProperty(header.headerName, header.headerValue);
                }
            }
            if (content != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(content.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (conn.getResponseCode() >= 400)
                return null;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1)
                    reply.write(buffer, 0, len);
                return reply.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class Header{
        public String headerName;
        public String headerValue;

        static {
            //注册本类的native方法
            NativeLoader.load(167);
        }

        public Header(String name,String value) {
            headerName = name;
            headerValue = value;
        }

        @Override
        public String toString() {
            return headerName + ": " + headerValue;
        }
    }
}
