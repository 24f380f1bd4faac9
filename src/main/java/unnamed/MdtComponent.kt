/*
 * The API client and host config are read afresh on each access. The socket and its middleware
 * refer to each other: taskListener gets a lambda that reads taskListenable, and the lazy socket
 * is only built when first read, by which time taskListener already exists.
 */
package unnamed

import com.ixratia.groundio.architecture.screens.currentorder.RideAction
import com.ixratia.groundio.service.HostsProvider
import okhttp3.OkHttpClient

/**
 * What the MDT service runs on beside the app-wide objects: the API client and host config its
 * requests use, and its connection to dispatch (taskListenable) with the store's side of it
 * (taskListener).
 */
class MdtComponent(val component: AppComponent) {
    val apiClient: DriverApi get() = ServiceLocator.driverApi

    val configProvider: ReadOnlyHostConfig get() = component.session.hostConfigProvider

    val rideInfoProcessor: (RideAction.RideInfo) -> Unit = { info ->
        ErrorReporter.d("ride info: %s", info)
    }

    internal val taskListener = MdtWebSocketMiddleware { taskListenable }

    internal val taskListenable: MdtConnection by lazy {
        // The token lambda is called on every open, so each reconnect signs in with the current
        // access token.
        MdtWebSocket(OkHttpClient(), HostsProvider.instance, { ServiceLocator.tokens.accessToken()?.access_token }, taskListener)
    }
}
