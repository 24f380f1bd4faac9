/*
 * Pairs a rooted-device restriction flag with host configuration data in an immutable data class.
 */
package unnamed

data class RemoteConfig(
    val restrictRooted: Boolean,
    val hostConfigData: HostConfigData
)
