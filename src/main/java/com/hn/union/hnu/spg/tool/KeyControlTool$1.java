package com.hn.union.hnu.spg.tool;

import com.analytics.events.JsonResultCallback;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

import org.json.JSONObject;

class KeyControlTool$1 implements JsonResultCallback {

        final IHNKeyControlResultListener listener;

        static {
            //注册本类的native方法
            NativeLoader.load(111);
        }

        KeyControlTool$1(final IHNKeyControlResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(final JSONObject p0) {
            if (listener != null)
                listener.onSuccess(p0);
        }

        @Override
        public void onFailure(final String p0) {
            if (listener != null)
                listener.onFailure(p0);
        }
    }
