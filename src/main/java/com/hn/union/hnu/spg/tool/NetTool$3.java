package com.hn.union.hnu.spg.tool;

import android.os.Handler;
import android.os.Looper;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.util.List;

class NetTool$3 implements Runnable {

        final String url;
        final int connectTimeout;
        final int readTimeout;
        final List headers;
        final NetTool.PostCallback callback;

        static {
            //注册本类的native方法
            NativeLoader.load(33);
        }

        NetTool$3(final String url, final int connectTimeout, final int readTimeout, final List headers, final NetTool.PostCallback callback) {
            this.url = url;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
            this.headers = headers;
            this.callback = callback;
        }

        @Override
        public void run() {
            String response = NetTool.request(url, "GET", null, headers, connectTimeout, readTimeout);
            new Handler(Looper.getMainLooper()).post(new NetTool$3$1(this, response));
        }
    }
