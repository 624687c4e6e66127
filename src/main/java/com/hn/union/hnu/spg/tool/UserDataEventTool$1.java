package com.hn.union.hnu.spg.tool;

import com.analytics.events.ResultCallback;
import com.hn.union.hnu.spg.intface.IHNUserDataEventResultListener;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

class UserDataEventTool$1 implements ResultCallback {

        final IHNUserDataEventResultListener listener;

        static {
            //注册本类的native方法
            NativeLoader.load(8);
        }

        UserDataEventTool$1(final IHNUserDataEventResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess() {
            if (listener != null)
                listener.onSuccess();
        }

        @Override
        public void onFailure(final String p0) {
            if (listener != null)
                listener.onFailure(p0);
        }
    }
