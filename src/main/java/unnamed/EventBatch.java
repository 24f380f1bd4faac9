/*
 * Collects events into a batch limited by hour, total size and event count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EventBatch {

    public final BatchConfig config;

    public long totalDuration;

    public Session session;
    public List<Event> events;
    public List<Long> timestamps;

    /**
     * Returns false without adding when the event falls in a different hour or would push the
     * summed size to the size limit. Otherwise it adds the event and its timestamp and returns
     * whether room remains, so a false after an add means the batch just became full.
     */
    public final boolean tryAddEvent(long nowMs, Event event) {
        if (this.events == null) {
            this.events = new ArrayList<>();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList<>();
        }
        // A batch only holds events from the same hour.
        if (this.events.size() > 0 && (this.events.get(0).getTimestampMillis() / 1000) / 60 / 60 != (event.getTimestampMillis() / 1000) / 60 / 60) {
            return false;
        }
        long totalDuration = event.getSize() + this.totalDuration;
        this.config.checkState();
        // A flag value below 0 is clamped to 0, which rejects every event.
        if (totalDuration >= Math.max(0, ((Integer) Flags.maxBatchSize.get(null)).intValue())) {
            return false;
        }
        this.totalDuration = totalDuration;
        this.events.add(event);
        this.timestamps.add(nowMs);
        int size = this.events.size();
        this.config.checkState();
        // The event limit is clamped to at least 1. With a limit of 3, the third add returns
        // false.
        return size < Math.max(1, ((Integer) Flags.maxBatchEvents.get(null)).intValue());
    }

    public EventBatch(BatchConfig config) {
        this.config = config;
    }
}
