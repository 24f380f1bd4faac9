package unnamed

import android.content.Context

/**
 * Coming to the foreground starts the MDT service and the location tracking; leaving it stops the
 * tracking only, as the service keeps the driver connected in the background.
 */
class AppLifecycleMiddleware(
    val context: Context,
    val serviceFactory: ServiceFactory,
    val itemTracker: ItemTracker
) : Middleware2<AppLifecycleAction, State> {

    override fun handle(action: AppLifecycleAction, state: State): Boolean {
        when (action) {
            AppLifecycleAction.Foreground -> {
                serviceFactory.start()
                itemTracker.start()
            }
            AppLifecycleAction.Background -> itemTracker.stop()
        }
        return false
    }

    override fun stop() = itemTracker.stop()

    override fun toString() = "AppLifecycleMiddleware"
}
