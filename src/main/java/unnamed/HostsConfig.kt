package unnamed

/**
 * Host overrides of one environment, per kind of host as the host config names them: each maps
 * a host to the one used in its place.
 */
data class HostsConfig(
    val API: Map<String, String>,
    val CDN: Map<String, String>,
    val AUTOCOMPLETE: Map<String, String>,
    val MDT: Map<String, String>,
)
