package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Stand-in for Umeng push's message (not served by any registry): holds the raw JSON of a push
 * message, which the app's notification click handler reads.
 */
public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
