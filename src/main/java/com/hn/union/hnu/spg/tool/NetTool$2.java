package com.hn.union.hnu.spg.tool;

import android.os.Handler;
import android.os.Looper;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import java.util.List;

class NetTool$2 extends Thread {

        final String url;
        final int connectTimeout;
        final int readTimeout;
        final List headers;
        final String content;
        final NetTool.PostCallback callback;

        static {
            //注册本类的native方法
            NativeLoader.load(30);
        }

        NetTool$2(final String url, final int connectTimeout, final int readTimeout, final List headers, final String content, final NetTool.PostCallback callback) {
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
            String response = NetTool.request(url, "POST", content, headers, connectTimeout, readTimeout);
            new Handler(Looper.getMainLooper()).post(new NetTool$2$1(this, response));
        }
    }
