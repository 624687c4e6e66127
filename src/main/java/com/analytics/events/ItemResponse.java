package com.analytics.events;

import com.google.gson.annotations.SerializedName;
import com.hn.union.ad.sdk.api.HNEventInfo;

import java.util.List;

/** The SDK's server's reply with the custom events. */
public class ItemResponse {
    /**
     * Gson fills this from the "events" key and leaves it null when the reply has no such key.
     */
    @SerializedName("events") private List<HNEventInfo> events;

    public List<HNEventInfo> getEvents() {
        return events;
    }
}
