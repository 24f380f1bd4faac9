// Stand-in for the Sendbird SDK's channel handler registry (r, instance lPt2.F): handlers by id (V), told of messages, reactions and member changes on the main thread.
package com.sendbird.android;

import android.os.Looper;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class r {
    public final Map<String, a2.COm3> V = new ConcurrentHashMap<>();

    void messageReceived(cOm6 channel, COM5 message) {
        onMain(() -> {
            for (a2.COm3 handler : V.values()) {
                handler.F(channel, message);
            }
        });
    }

    void reactionUpdated(cOm6 channel, w1 event) {
        onMain(() -> {
            for (a2.COm3 handler : V.values()) {
                handler.V(channel, event);
            }
        });
    }

    void membersChanged(j0 channel) {
        onMain(() -> {
            for (a2.COm3 handler : V.values()) {
                handler.Code(channel);
            }
        });
    }

    /** As the SDK does, handlers hear on the main thread: at once when called there, else posted to it. */
    private static void onMain(Runnable call) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            a2.e(call);
        }
    }

    public static final class lPt2 {
        public static final r F = new r();
    }
}
