/*
 * Receives the list of custom events, or a failure message.
 */
package com.hn.union.ad.sdk.platform;

import com.hn.union.ad.sdk.api.HNEventInfo;

import java.util.List;

public interface IHNCustomListener {
    void onSuccess(List<HNEventInfo> events);

    void onFail(String msg);
}
