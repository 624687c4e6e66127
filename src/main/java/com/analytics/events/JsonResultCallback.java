/*
 * Reports a JSON result on success, or an error text on failure.
 */
package com.analytics.events;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onSuccess(JSONObject result);

    void onFailure(String errorInfo);
}
