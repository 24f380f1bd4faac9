// Stand-in for the Sendbird SDK's channel handler registry (r, instance lPt2.F): handlers by id (V), told of messages, reactions and member changes.
package com.sendbird.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class r {
    public final Map<String, a2.COm3> V = new ConcurrentHashMap<>();

    void messageReceived(cOm6 channel, COM5 message) {
        for (a2.COm3 handler : V.values()) {
            handler.F(channel, message);
        }
    }

    void reactionUpdated(cOm6 channel, w1 event) {
        for (a2.COm3 handler : V.values()) {
            handler.V(channel, event);
        }
    }

    void membersChanged(j0 channel) {
        for (a2.COm3 handler : V.values()) {
            handler.Code(channel);
        }
    }

    public static final class lPt2 {
        public static final r F = new r();
    }
}
