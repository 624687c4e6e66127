package com.hn.union.hnu.spg.tool;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class NetTool$4 implements X509TrustManager {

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
