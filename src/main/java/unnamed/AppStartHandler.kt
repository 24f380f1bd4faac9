/*
 * A ServiceFactory.Listener whose two callbacks only write a debug line through ErrorReporter and
 * change no state.
 */
package unnamed

/**
 * Leaves a breadcrumb each time the app's MDT service starts or stops.
 */
object AppStartHandler : ServiceFactory.Listener {
    override fun onServiceStarted() {
        ErrorReporter.d("breadcrumb: MDT service started")
    }

    override fun onServiceStopped() {
        ErrorReporter.d("breadcrumb: MDT service stopped")
    }
}
