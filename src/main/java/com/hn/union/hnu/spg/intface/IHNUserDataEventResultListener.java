/*
 * Reports success, or failure with an error text, for a user-data event.
 */
package com.hn.union.hnu.spg.intface;

public interface IHNUserDataEventResultListener {
    void onSuccess();

    void onFailure(String errorInfo);
}
