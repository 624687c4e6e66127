/*
 * Runs HTTP requests off the main thread and delivers the response text to a callback on the main
 * thread. The postCommon, post and get overloads fill in 10-second timeouts or null headers, then
 * POSTs go through doRequest to a new PostThread and GETs through getCore to a GetTask on a new
 * Thread. Both wrap the callback in NullSafeCallback; the worker calls request, which returns the
 * body or null, and posts a ResultTask to the main Looper.
 */
package com.hn.union.hnu.spg.tool;

import android.os.Handler;
import android.os.Looper;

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
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 数据请求工具类
 */
public class NetTool {

    static {
        //注册本类的native方法
        NativeLoader.load(186);
    }

    /**
     * A null result means the request failed in some way; otherwise it is the response body, which
     * may be an empty string.
     */
    public interface PostCallback {
        void callback(String result);
    }

    /** 默认的连接和读取超时（毫秒） */
    private static final int DEFAULT_TIMEOUT = 10000;

    /**
     * Same as post without headers; only Content-Type is sent.
     */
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

    /**
     * Each call starts its own thread with no pooling or limit on how many run at once.
     */
    private static void doRequest(String url, String content, List<Header> headers, int connectTimeOut, int readTimeOut, final PostCallback callback) {
        new PostThread(url, connectTimeOut, readTimeOut, headers, content, new NullSafeCallback(callback)).start();
    }

    /**
     * 添加默认的SSL全局配置
     */
    public static void appendDefaultSSLConfig() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new TrustAllManager()}, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(new TrustedHostVerifier());
    }

    /**
     * GET passes null content, so no request body is written.
     */
    public static void getCore(String url, List<Header> headers, int connectTimeOut, int readTimeOut, final PostCallback callback) {
        new Thread(new GetTask(url, connectTimeOut, readTimeOut, headers, new NullSafeCallback(callback))).start();
    }

    /**
     * 发出请求，返回应答的文本，失败时为null
     */
    static String request(String url, String method, String content, List<Header> headers, int connectTimeOut, int readTimeOut) {
        try {
            // Each request opens a new connection object for this url.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeOut);
            conn.setReadTimeout(readTimeOut);
            // Set before the caller's headers, so a caller header named Content-Type replaces it,
            // since setRequestProperty overwrites a key.
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (headers != null) {
                for (Header header : headers)
                    conn.setRequestProperty(header.headerName, header.headerValue);
            }
            // A body is written only when content is non-null; a POST with null content sends
            // none.
            if (content != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(content.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status of 400 or more returns null without reading the error body, so a 404 and
            // a 500 look the same to callers as a network failure.
            if (conn.getResponseCode() >= 400)
                return null;
            // The whole body is read into memory in 4096-byte chunks and decoded once as UTF-8.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1)
                    reply.write(buffer, 0, len);
                return reply.toString("UTF-8");
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL or timeout, is printed and turned into null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One request header; toString prints it as "name: value" for logs.
     */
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

    /** 把结果交给callback，没有callback时不交 */
    static class NullSafeCallback implements NetTool.PostCallback {

        /**
         * May be null; callback() checks it on each delivery, so callers may pass null to ignore
         * the result.
         */
        final NetTool.PostCallback callback;

        static {
            //注册本类的native方法
            NativeLoader.load(38);
        }

        NullSafeCallback(final NetTool.PostCallback callback) {
            this.callback = callback;
        }

        @Override
        public void callback(final String result) {
            if (callback != null)
                callback.callback(result);
        }
    }

    /** 在新线程里发POST请求 */
    static class PostThread extends Thread {

        final String url;
        final int connectTimeout;
        final int readTimeout;
        final List<Header> headers;
        final String content;
        final NetTool.PostCallback callback;

        static {
            //注册本类的native方法
            NativeLoader.load(30);
        }

        PostThread(final String url, final int connectTimeout, final int readTimeout, final List<Header> headers, final String content, final NetTool.PostCallback callback) {
            super();
            this.url = url;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
            this.headers = headers;
            this.content = content;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Blocks only this worker thread; the connect timeout bounds connecting and the read
            // timeout bounds each read.
            String response = NetTool.request(url, "POST", content, headers, connectTimeout, readTimeout);
            // Posting to the main Looper makes the callback run on the UI thread, never on this
            // worker.
            new Handler(Looper.getMainLooper()).post(new ResultTask(this, response));
        }

        /** 在主线程把应答交给callback */
        static class ResultTask implements Runnable {

            final PostThread parent;
            final String response;

            static {
                //注册本类的native方法
                NativeLoader.load(74);
            }

            ResultTask(final PostThread parent, final String response) {
                this.parent = parent;
                this.response = response;
            }

            @Override
            public void run() {
                // parent.callback is always the NullSafeCallback set by doRequest, so it is never
                // null here.
                parent.callback.callback(response);
            }
        }
    }

    /** 发GET请求 */
    static class GetTask implements Runnable {

        final String url;
        final int connectTimeout;
        final int readTimeout;
        final List<Header> headers;
        final NetTool.PostCallback callback;

        static {
            //注册本类的native方法
            NativeLoader.load(33);
        }

        GetTask(final String url, final int connectTimeout, final int readTimeout, final List<Header> headers, final NetTool.PostCallback callback) {
            this.url = url;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
            this.headers = headers;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Same flow as PostThread.run, with method GET and no body.
            String response = NetTool.request(url, "GET", null, headers, connectTimeout, readTimeout);
            new Handler(Looper.getMainLooper()).post(new ResultTask(this, response));
        }

        /** 在主线程把应答交给callback */
        static class ResultTask implements Runnable {

            final GetTask parent;
            final String response;

            static {
                //注册本类的native方法
                NativeLoader.load(116);
            }

            ResultTask(final GetTask parent, final String response) {
                this.parent = parent;
                this.response = response;
            }

            @Override
            public void run() {
                // parent.callback is the NullSafeCallback set by getCore, so a null user callback
                // is skipped inside it.
                parent.callback.callback(response);
            }
        }
    }

    /** 信任所有证书 */
    static class TrustAllManager implements X509TrustManager {

        static {
            //注册本类的native方法
            NativeLoader.load(35);
        }

        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /** 只认trustedHosts里的主机，列表为空时都认 */
    static class TrustedHostVerifier implements HostnameVerifier {

        private String[] trustedHosts = new String[0];

        static {
            //注册本类的native方法
            NativeLoader.load(37);
        }

        @Override
        public boolean verify(final String hostname, final SSLSession session) {
            return trustedHosts.length == 0 || Arrays.asList(trustedHosts).contains(hostname);
        }
    }
}
