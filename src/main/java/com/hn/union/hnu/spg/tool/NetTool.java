package com.hn.union.hnu.spg.tool;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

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

    public static native void postCommon(String url, String content, int connectTimeOut, int readTimeOut, final PostCallback callback);

    public native static void postCommon(String url, String content, final PostCallback callback);

    public native static void postCommon(String url, String content, List<Header> headers, final PostCallback callback);

    public native static void post(String url, String content, List<Header> headers, int connectTimeOut, int readTimeOut, final PostCallback callback);

    public native static void post(String url, String content, List<Header> headers, final PostCallback callback);

    public native static void get(String url, int connectTimeOut, int readTimeOut, final PostCallback callback);

    public native static void get(String url, final PostCallback callback);

    public native static void get(String url, List<Header> headers, final PostCallback callback);

    private native static void doRequest(String url, String content, List<Header> headers, int connectTimeOut, int readTimeOut, final PostCallback callback);

    /**
     * 添加默认的SSL全局配置
     */
    public native static void appendDefaultSSLConfig() throws NoSuchAlgorithmException, KeyManagementException;

    public native static void getCore(String url, List<Header> headers, int connectTimeOut, int readTimeOut, final PostCallback callback);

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
        public native String toString();
    }
}
