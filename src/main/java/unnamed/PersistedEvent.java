package unnamed;

import java.util.Objects;

public final class PersistedEvent extends StoredEvent {
    public final long eventId;
    public final EventPayload event;
    public final TransportContext transportContext;

    /**
     * Context and event must be non-null; equals and hashCode rely on that.
     */
    public PersistedEvent(long eventId, TransportContext transportContext, EventPayload event) {
        this.eventId = eventId;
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
    public EventPayload getEvent() {
        return this.event;
    }

    @Override
    public long getEventId() {
        return this.eventId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any StoredEvent through its getters, so another implementation with
        // equal id, context and event counts as equal.
        if (o instanceof StoredEvent) {
            StoredEvent storedEvent = (StoredEvent) o;
            if (this.eventId != storedEvent.getEventId() || !this.transportContext.equals(storedEvent.getTransportContext()) || !this.event.equals(storedEvent.getEvent())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long j = this.eventId;
        // Mixes id, context and event with the 1000003 multiplier; the id's high and low halves
        // are XORed, so id 1L<<32 folds to 1.
        return ((((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("PersistedEvent{id=").append(this.eventId).append(", transportContext=").append(this.transportContext).append(", event=");
        return builder.append(this.event).append("}").toString();
    }
}
