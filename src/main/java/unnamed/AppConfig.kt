/*
 * Holds per-build flags fixed at construction. encryption() builds a new Encryption and Secret on
 * every call, and key() returns the stored value as given.
 */
package unnamed

/**
 * How this build runs: debug or release; the mock-location check is on outside debug builds.
 */
class AppConfig(val debug: Boolean) {
    /**
     * A constant false.
     */
    val isEmptyApp = false
    val mockLocationCheck = Check(!debug)

    /** No default secret is built in: host configs come with their own salt. */
    fun encryption() = Encryption(Secret(""))

    class Check(val isEnabled: Boolean)

    class Encryption(val secret: Secret)

    class Secret(private val value: String) {
        fun key() = value
    }
}
