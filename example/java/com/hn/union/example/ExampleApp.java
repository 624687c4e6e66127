package com.hn.union.example;

import android.app.Application;
import android.content.Context;

import com.hn.adap.PayAgent;
import com.hn.union.ad.sdk.api.HNAdEntry;
import com.hn.union.vivoad.Entry;

/**
 * The example game's Application: it starts the ad SDK and, as the pay SDK would, the pay plug-in.
 */
public class ExampleApp extends Application {
    /**
     * One pay agent for the whole process; GameActivity reaches the pay plug-in only through this
     * static field.
     */
    public static final PayAgent payAgent = new PayAgent();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HNAdEntry.attachBaseContext(base);
        payAgent.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Debug mode is switched on before the SDK starts, so start-up logs are included.
        HNAdEntry.setDebugMode(true);
        HNAdEntry.onApplicationCreate(this);
        // The ad plug-in's SDK-class check reads a hidden name ("") and fails (112) before the plug-in
        // keeps the context: the example hands it on, so that the ad service can start.
        Entry.appContext = this;
        payAgent.onApplicationCreate(this);
    }
}
