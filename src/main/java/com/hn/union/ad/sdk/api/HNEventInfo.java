/*
 * Data holder for one event: an id, an on/off switch and a string value, each bound to the JSON
 * key of the same name by @SerializedName. It has only getters, so instances are filled by Gson
 * deserialization and read afterwards.
 */
package com.hn.union.ad.sdk.api;

import com.google.gson.annotations.SerializedName;
import com.yyt.guard.loader.runtime.jni.natives.NativeInit;

/******************************************************************************
 ****************************** data classes **********************************
 ******************************************************************************/

public class HNEventInfo {

    @SerializedName("eventId") private String eventId;

    /**
     * A missing eventSwitch key leaves this false.
     */
    @SerializedName("eventSwitch") private boolean eventSwitch;

    @SerializedName("eventValue") private String eventValue;

    static {
        NativeInit.registerNatives(4);
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventValue() {
        return eventValue;
    }

    public boolean isEventSwitch() {
        return eventSwitch;
    }
}
