/*
 * Holds one no-argument callback, onExit, for the exit-ad flow.
 */
package com.hn.union.ad.sdk.platform;

/** 退出广告结束后，游戏可以退出 */
public interface IHNExitAdListener {
    void onExit();
}
