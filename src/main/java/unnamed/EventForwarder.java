/*
 * Forwards selected events: an event whose origin is in state.eventNames is reported to
 * state.listener with code 2 and a Bundle whose "events" key holds the origin name or its alias.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class EventForwarder implements EventSource.Listener {
    public final ForwardingState state;

    public EventForwarder(ForwardingState services) {
        state = services;
    }

    @Override
    public final void onEvent(String unused, String origin, Bundle params, long usec) {
        if (!state.eventNames.contains(origin)) {
            return;
        }
        Bundle result = new Bundle();
        Set set = EventCatalog.names;
        // A found alias replaces the origin name; otherwise the name is sent unchanged.
        String s = EventParams.lookupAlias(origin);
        if (s != null) {
            origin = s;
        }
        result.putString("events", origin);
        state.listener.onMessageTriggered(2, result);
    }
}
