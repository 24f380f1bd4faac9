/*
 * Ride statuses with text labels, plus a transition graph in canReach that only moves ACCEPT to
 * ARRIVE, ARRIVE to MET or NO_SHOW, and MET to DONE. ORDER compares two statuses by asking whether
 * the first can reach the second.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public enum RideStatus {

    ACCEPT("accepted"),

    REFUSE("refused"),

    ARRIVE("arrived"),

    MET("serving"),

    NO_SHOW("no_show"),

    DONE("done"),

    EXTRASTOP("extrastop"),
    ;

    public static Comparator<RideStatus> ORDER = new Comparator<RideStatus>() {
        @Override
        public int compare(RideStatus one, RideStatus two) {
            // compare(ACCEPT, DONE) is 1, while compare(DONE, ACCEPT) and compare(REFUSE, DONE)
            // are both -1.
            return RideStatus.canReach(one, two)
                    ? 1 : one == two ? 0 : -1;
        }
    };

    /** Whether {@code to} can follow {@code from}, directly or through later statuses. */
    public static boolean canReach(RideStatus from, RideStatus to) {
        List<RideStatus> toNext = Collections.emptyList();

        // Statuses outside the switch keep the empty list, so REFUSE, NO_SHOW, DONE and EXTRASTOP
        // reach nothing.
        switch (from) {
            case ACCEPT:
                toNext = Collections.singletonList(ARRIVE);
                break;
            case ARRIVE:
                toNext = Arrays.asList(MET, NO_SHOW);
                break;
            case MET:
                toNext = Collections.singletonList(DONE);
                break;
        }

        for (RideStatus next : toNext) {
            if (next == to) {
                return true;
            }

            // For ACCEPT to DONE this walks ACCEPT, ARRIVE, MET and finds DONE.
            if (canReach(next, to)) {
                return true;
            }
        }

        return false;
    }

    public final String label;

    RideStatus(String label) {
        this.label = label;
    }
}
