package com.hn.union.hnu.spg.tool;

import com.yyt.shell.core.runtime.loader.sdk.NativeLoader;

class NetTool$2$1 implements Runnable {

                final NetTool$2 parent;
                final String response;

                static {
                    //注册本类的native方法
                    NativeLoader.load(74);
                }

                NetTool$2$1(final NetTool$2 parent, final String response) {
                    this.parent = parent;
                    this.response = response;
                }

                @Override
                public void run() {
                    parent.callback.callback(response);
                }
            }
