/*
 * A loader that can be started and stopped; results arrive through Callback as either a driver or
 * an error flagged for bad tokens.
 */
package unnamed

/**
 * Loads the signed-in driver and tells its [Callback] the driver or the error.
 */
interface DriverLoader {
    fun loadDriver()

    fun stop()

    interface Callback {
        fun onDriverLoaded(driver: Driver)

        /** [badToken] is true when the server refused the driver's sign-in. */
        fun onError(error: SupportMessage, badToken: Boolean)
    }
}
