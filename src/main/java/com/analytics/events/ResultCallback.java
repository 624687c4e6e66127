/*
 * Reports success with no value, or failure with an error text.
 */
package com.analytics.events;

public interface ResultCallback {
    void onSuccess();

    void onFailure(String errorInfo);
}
