/*
 * Posted to the main looper by PayAgent.onApplicationCreate; when run it asks the vivo SDK for
 * channel info and hands the answer to a ChannelInfoReader.
 */
package com.hn.adap;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.shell.protect.runtime.jni.natives.loader.NativeRegistrar;

class AgentRunnable implements Runnable {

    static {
        NativeRegistrar.registerNatives(5);
    }

    final PayAgent agent;

    AgentRunnable(PayAgent agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        VivoUnionSDK.getChannelInfo(new ChannelInfoReader(this));
    }
}
