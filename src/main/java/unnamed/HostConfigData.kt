package unnamed

import java.time.Duration

/**
 * The host configs delivered by remote config, whether they apply, and how long until the next
 * fetch. The empty value applies nothing and schedules no fetch.
 */
data class HostConfigData(
    val firebase_enable_host_config: Boolean = false,
    val configurations: List<HostConfig> = emptyList(),
    val updateInterval: Duration = Duration.ZERO,
)
