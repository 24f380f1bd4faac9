/*
 * Keeps host configs tagged by source and picks one active config whenever the configs or the ride
 * count change. enable replaces all configs of one source, removeFromSource drops them, and
 * setRideCount stores a new count; each then calls applyBestConfig, which stores the pick in
 * shared preferences. On construction the last saved config and ride count are read back, so a
 * config can be active before any source reports. active_ride returns the latest pick from a
 * volatile field.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager

class HostConfigManager(private val context: Context) : ReadOnlyHostConfig {

    private val prefs = context.getSharedPreferences("host_config", Context.MODE_PRIVATE)
    private var configs: List<HostConfig> = emptyList()
    private var lastRideCount = prefs.getInt("last_ride_count", 0)
    @Volatile private var currentConfig: HostConfig? = null
    private var rideCount = lastRideCount

    init {
        val savedConfig = prefs.getString("last_config", null)
        if (savedConfig != null) {
            val config = HostConfig.parseSingle(savedConfig)
            if (config != null) {
                configs = listOf(config)
                applyBestConfig()
            }
        }
    }

    override fun enable(configs: List<HostConfig>, source: HostConfig.ConfigSource) {
        LogTree.log("enabled from source $source")
        // Entries from the same source are removed before the new list is appended, so a source's
        // configs are replaced, not accumulated.
        this.configs = this.configs.filter { it.source != source } + configs
        applyBestConfig()
    }

    override fun setRideCount(i: Int) {
        // An unchanged count returns early, so preferences are not rewritten and no new selection
        // runs.
        if (rideCount == i) return
        rideCount = i
        lastRideCount = i
        prefs.edit().putInt("last_ride_count", i).apply()
        applyBestConfig()
    }

    override fun removeFromSource(source: HostConfig.ConfigSource) {
        LogTree.log("disabled from source $source")
        configs = configs.filter { it.source != source }
        applyBestConfig()
    }

    fun applyBestConfig() {
        // A null network country becomes an empty string before matching.
        val countryIso = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso ?: ""
        // Keeps configs whose priority is at most rideCount, orders them with ConfigOrder, and
        // takes the first with no conditions or with every condition matched. With rideCount 3, a
        // priority 5 config is never chosen.
        val best = configs
            .filter { it.priority <= rideCount }
            .sortedWith(ConfigOrder())
            .firstOrNull { config ->
                config.conditions.isEmpty() || config.conditions.all(ConditionMatcher(countryIso, lastRideCount))
            }

        currentConfig = best

        prefs.edit()
            .apply {
                if (best != null) putString("last_config", with(HostConfig) { best.serialize() })
                else remove("last_config")
            }
            .apply()

        LogTree.log("current state: host=${currentConfig?.occurrences_hosts?.WEB} rideCount=$lastRideCount configs.size=${configs.size}")
    }

    override fun active_ride(): HostConfig? = currentConfig

    override fun clear() {
        // Only the current pick and all stored preferences are cleared; configs and rideCount stay
        // in memory for the next selection.
        currentConfig = null
        prefs.edit().clear().apply()
    }
}
