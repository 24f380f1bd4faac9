/*
 * Checks how HostConfigManager picks one host config from several by their conditions and
 * priority, and that the ride count it is given is saved for new managers on the same context.
 * Country conditions are matched against the network country ISO set on the shadow
 * TelephonyManager. Configs are built from JSON through HostConfig.parseSingle and enabled under
 * one source, which is later removed as a whole.
 */
package unnamed

import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HostConfigManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only priority, the WEB host and the conditions vary between the configs built here; the
     * other hosts are the same for each.
     */
    private fun config(priority: Int, web: String, conditions: String) = HostConfig.parseSingle(
        """{"priority":$priority,"source":"firebase","conditions":[$conditions],
           "hosts":{"API":"http://127.0.0.1:1/","CDN":"c","AUTOCOMPLETE":"a"},"occurrences_hosts":{"CDN":"c","WEB":"$web"}}"""
    )

    @Test
    fun picksTheMatchingConfigAndRestoresItOnNextStart() {
        // The ISO is lowercase "gb" while the condition lists "GB", and the GB config still
        // matches.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("gb")
        val manager = HostConfigManager(context)
        val ru = config(0, "ru", """{"type":"country","value":["RU"]}""")
        val gb = config(0, "gb", """{"type":"country","value":["GB"]}""")
        val veteran = config(2, "veteran", """{"type":"rides_count","value":10}""")
        manager.enable(listOf(ru, gb, veteran), HostConfig.ConfigSource.REMOTE_CONFIG)
        // With no rides counted, the rides_count config does not match, and of the two priority-0
        // country configs only GB does.
        assertEquals(gb, manager.active_ride())

        manager.setRideCount(5)
        assertEquals(gb, manager.active_ride())
        manager.setRideCount(10)
        // 5 rides does not meet the rides_count value of 10 but 10 does; the veteran config's
        // priority 2 then beats GB's 0.
        assertEquals(veteran, manager.active_ride())
        // The next start counts the rides it saved, so it keeps the config that they earned.
        assertEquals(veteran, HostConfigManager(context).active_ride())

        manager.setRideCount(0)
        // A count of 0 is saved too, so a fresh manager falls back to GB.
        assertEquals(gb, HostConfigManager(context).active_ride())

        // Removing the source drops every config enabled under it, for this manager and for
        // managers created afterwards.
        manager.removeFromSource(HostConfig.ConfigSource.REMOTE_CONFIG)
        assertNull(manager.active_ride())
        assertNull(HostConfigManager(context).active_ride())
    }
}
