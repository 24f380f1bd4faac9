package unnamed

/**
 * Which location provider a check is about; [Any] means at least one enabled provider.
 */
enum class LocationProvider { Gps, Network, Any }
