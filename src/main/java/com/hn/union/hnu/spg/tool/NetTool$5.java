package com.hn.union.hnu.spg.tool;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class NetTool$5 implements HostnameVerifier {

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
