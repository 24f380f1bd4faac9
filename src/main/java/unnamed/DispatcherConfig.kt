/*
 * An empty config class with one shared default instance, exposed to Java as a static field.
 */
package unnamed

/**
 * The set of flag defaults a value provider reads from.
 */
class DispatcherConfig {
    companion object {
        @JvmField
        val DEFAULT = DispatcherConfig()
    }
}
