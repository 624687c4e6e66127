/*
 * Receives an ad's ready, show, click, reward, dismiss and failure events.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdReward();

    void onAdDismissed();

    void onAdFailed(HNAdError error);
}
