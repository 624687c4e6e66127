/*
 * Receives the channel info string from the vivo SDK and stores it in the static
 * PayAgent.channelName, so getChannelInfo returns null until this callback has fired.
 */
package com.hn.adap;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

class ChannelInfoReader implements ChannelInfoCallback {

    static {
        NativeRegistrar.registerNatives(15);
    }

    final AgentRunnable runnable;

    ChannelInfoReader(AgentRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onReadResult(String channelInfo) {
        PayAgent.channelName = channelInfo;
    }
}
