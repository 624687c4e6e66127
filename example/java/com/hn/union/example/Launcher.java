/*
 * Sets the game activity as the class the splash opens when it ends, and does so before
 * super.onCreate so it is in place when the splash screen's own creation runs.
 */
package com.hn.union.example;

import android.os.Bundle;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;

/** The launcher: the launch splash, then the game. */
public class Launcher extends HNSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HNSplashMgr.getInstance().setSplashEntryClsNm(GameActivity.class.getName());
        super.onCreate(savedInstanceState);
    }
}
