/*
 * Reacts only to the activity's Started and Stopped actions. Every other action of the family
 * passes through the when untouched.
 */
package unnamed

import android.content.Context

/**
 * The activity's start starts the MDT service and the location tracking; its stop ends the
 * tracking only, as the service keeps the driver connected in the background.
 */
class AppLifecycleMiddleware(
    val context: Context,
    val serviceFactory: ServiceFactory,
    val itemTracker: ItemTracker
) : Middleware2<AppLifecycleAction, State> {

    /**
     * Returns false for every action.
     */
    override fun handle(action: AppLifecycleAction, state: State): Boolean {
        when (action) {
            ActivityLifecycleAction.Started -> {
                serviceFactory.start()
                itemTracker.start()
            }
            ActivityLifecycleAction.Stopped -> itemTracker.stop()
        }
        return false
    }

    /**
     * The middleware's own stop also ends tracking, without any Stopped action. It does not touch
     * the service.
     */
    override fun stop() = itemTracker.stop()

    override fun toString() = "AppLifecycleMiddleware"
}
