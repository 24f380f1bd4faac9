package unnamed

/** No host overrides. */
object EmptyHosts : Map<String, String> by emptyMap()
