package unnamed;

import java.util.TimeZone;

public class TimeZoneHolder {
    public static final TimeZoneHolder EMPTY = new TimeZoneHolder(null, null);
    public final Long timestamp;
    public final TimeZone timeZone;

    /**
     * Both arguments are ignored; every instance holds null fields, just like EMPTY.
     */
    public TimeZoneHolder(Long timestamp, TimeZone timeZone) {
        this.timestamp = null;
        this.timeZone = null;
    }
}
