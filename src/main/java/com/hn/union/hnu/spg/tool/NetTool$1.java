package com.hn.union.hnu.spg.tool;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

class NetTool$1 implements NetTool.PostCallback {

        final NetTool.PostCallback callback;

        static {
            //注册本类的native方法
            NativeLoader.load(38);
        }

        NetTool$1(final NetTool.PostCallback callback) {
            this.callback = callback;
        }

        @Override
        public void callback(final String p0) {
            if (callback != null)
                callback.callback(p0);
        }
    }
