package com.analytics.events;

/** A reply of the SDK's server; the source never shows the request that it answers. */
public class SingleResponse {
}
