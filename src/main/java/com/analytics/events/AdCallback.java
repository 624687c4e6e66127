/*
 * A generic callback that hands one reply of type T to onResult.
 */
package com.analytics.events;

public interface AdCallback<T> {
    void onResult(T response);
}
