/*
 * Declares operations for enabling host configs by source, setting the ride count, reading
 * active_ride and clearing.
 */
package unnamed

interface ReadOnlyHostConfig {
    fun enable(configs: List<HostConfig>, source: HostConfig.ConfigSource)

    fun setRideCount(i: Int)

    fun removeFromSource(source: HostConfig.ConfigSource)

    fun active_ride(): HostConfig?

    fun clear()
}
