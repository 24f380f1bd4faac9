// Stand-in for the Sendbird SDK's connection manager (i2, instance LPT4.F): reconnect handlers by id (e); C closes the connection.
package com.sendbird.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class i2 {
    public final Map<String, a2.lPT5> e = new ConcurrentHashMap<>();

    /** Closes the connection, if the SDK is up. */
    public void C(boolean logout, Object handler) {
        if (a2.I != null) {
            a2.I.disconnect();
        }
    }

    public static final class LPT4 {
        public static final i2 F = new i2();
    }
}
