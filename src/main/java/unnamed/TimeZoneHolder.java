package unnamed;

import java.util.TimeZone;

public class TimeZoneHolder {
    public static final TimeZoneHolder EMPTY = new TimeZoneHolder(null, null);
    public final Long timestamp;
    public final TimeZone timeZone;

    /**
     * Stores the given timestamp and time zone; EMPTY holds null for both.
     */
    public TimeZoneHolder(Long timestamp, TimeZone timeZone) {
        this.timestamp = timestamp;
        this.timeZone = timeZone;
    }
}
