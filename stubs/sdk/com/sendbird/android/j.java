// Stand-in for the Sendbird SDK's connection command (j): its type and JSON payload.
package com.sendbird.android;

import com.google.gson.JsonObject;

public final class j {
    final String type;
    final JsonObject payload;

    public j(String type, JsonObject payload, Object requestId) {
        this.type = type;
        this.payload = payload;
    }
}
