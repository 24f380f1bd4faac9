/*
 * Registers a recording tracker in the shared Analytics.trackers list and checks how events are
 * routed to trackers and how their properties are filtered. It also checks how auto time statuses
 * decide whether to disconnect. Plain JUnit, with no Android runtime.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsTest {
    /**
     * Each entry records an event's name, properties and options as the tracker received them.
     */
    private val sent = mutableListOf<Triple<String, Map<String, Any>, Options>>()

    private val tracker = object : AnalyticsTracker {
        override fun setUserId(userId: String) = Unit

        override fun track(name: String, properties: Map<String, Any>, options: Options) {
            sent += Triple(name, properties, options)
        }
    }

    @After
    fun remove() {
        // trackers is global, so the recorder is removed after each test to keep other tests from
        // seeing it.
        Analytics.trackers.remove(tracker)
    }

    @Test
    fun eventsReachTrackersWithTheirTargets() {
        Analytics.trackers.add(tracker)

        // The property with a null value is expected to be dropped. The targets mix an
        // AnalyticsTarget and an AnalyticsSource value, and the recorded options are expected to
        // hold both as AnalyticsSource values.
        AnalyticsLogger.instance.logEvent(
            "Map - Heatmap - Switch",
            mapOf("state" to true, "zone" to null),
            setOf(AnalyticsTarget.SNOWPLOW, AnalyticsSource.BRAZE)
        )
        Analytics.track("Profile - Open", null, listOf(AnalyticsSource.SNOWPLOW))
        // An event meant for no target is not sent.
        Analytics.track("Nowhere", null, emptyList())

        assertEquals(2, sent.size)
        assertEquals("Map - Heatmap - Switch", sent[0].first)
        assertEquals(mapOf("state" to true), sent[0].second)
        assertEquals(setOf(AnalyticsSource.SNOWPLOW, AnalyticsSource.BRAZE), sent[0].third.targets)
        // Null properties reach the tracker as an empty map.
        assertEquals(emptyMap<String, Any>(), sent[1].second)
    }

    @Test
    fun onlyAGenuineDeviceKeepsTheConnection() {
        // Only Genuine keeps the connection; Hooked disconnects.
        assertFalse(Analytics.shouldDisconnect(AutoTimeStatus.Genuine))
        assertTrue(Analytics.shouldDisconnect(AutoTimeStatus.Hooked))
        // The flags record whether each setting is on. With automatic time on and the automatic
        // zone off, timeDisabled is false, zoneDisabled is true, and the status counts as
        // conclusive.
        val disabled = AutoTimeStatus.SettingsDisabled(autoTime = true, autoTimezone = false)
        assertTrue(SpoofAnalytics.isConclusive(disabled))
        assertFalse(disabled.timeDisabled)
        assertTrue(disabled.zoneDisabled)
    }
}
