/*
 * Checks that RideStatus.canReach holds only from a status to a later one, never to an earlier one
 * or to itself. For example, ACCEPT reaches DONE, but DONE does not reach DONE. ORDER.compare of a
 * status with itself gives 0.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RideStatusTest {
    @Test
    fun statusesReachOnlyTheirLaterStatuses() {
        assertTrue(RideStatus.canReach(RideStatus.ACCEPT, RideStatus.DONE))
        assertTrue(RideStatus.canReach(RideStatus.ARRIVE, RideStatus.NO_SHOW))
        assertFalse(RideStatus.canReach(RideStatus.MET, RideStatus.ARRIVE))
        assertFalse(RideStatus.canReach(RideStatus.DONE, RideStatus.DONE))
        assertEquals(0, RideStatus.ORDER.compare(RideStatus.MET, RideStatus.MET))
        assertEquals(-1, RideStatus.ORDER.compare(RideStatus.DONE, RideStatus.ACCEPT))
    }
}
