/*
 * Tells whether an event report succeeded, with a message on failure.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNEventReportListener {
    void onSuccess();

    void onFail(String msg);
}
