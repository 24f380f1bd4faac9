/*
 * Holds one stored event as an id, a transport context and the event itself, served through the
 * getters of the parent persistence type. Equality, hashing and text form are all built from these
 * three values, so instances with equal values act as equal map keys.
 */
package unnamed;

import java.util.Objects;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent extends com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent {
    public final long eventId;
    public final EventInternal event;
    public final TransportContext transportContext;

    public PersistedEvent(long eventId, TransportContext transportContext, EventInternal event) {
        this.eventId = eventId;
        // Context and event are rejected when null so equals and hashCode can call their methods
        // without checks; the id is a primitive and needs no check.
        Objects.requireNonNull(transportContext, "Null transportContext");
        this.transportContext = transportContext;
        Objects.requireNonNull(event, "Null event");
        this.event = event;
    }

    @Override
    public TransportContext getTransportContext() {
        return this.transportContext;
    }

    @Override
    public EventInternal getEvent() {
        return this.event;
    }

    @Override
    public long getId() {
        return this.eventId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any implementation of the parent type is accepted and compared through its getters, so
        // an equal event from another subclass also matches.
        if (o instanceof com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent) {
            com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent storedEvent = (com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent) o;
            if (this.eventId != storedEvent.getId() || !this.transportContext.equals(storedEvent.getTransportContext()) || !this.event.equals(storedEvent.getEvent())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long j = this.eventId;
        // The long id is folded into an int by XORing its high and low halves, then each field is
        // mixed in with the multiplier 1000003; for id 1 the first term is 1 XOR 1000003 =
        // 1000002.
        return ((((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PersistedEvent{id=").append(this.eventId).append(", transportContext=").append(this.transportContext).append(", event=");
        return builder.append(this.event).append("}").toString();
    }
}
