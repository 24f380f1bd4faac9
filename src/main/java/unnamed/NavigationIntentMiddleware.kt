package unnamed

import android.content.Context
import android.content.Intent
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction

/**
 * Opens the navigation app chosen in the map settings on a route to the address; navigators that
 * the app builds no intent for are only logged.
 */
class NavigationIntentMiddleware(private val context: Context) : Middleware<CurrentOrderAction.StartNavigation> {
    override fun handle(action: CurrentOrderAction.StartNavigation, state: ApplicationState): Boolean {
        val navigator = StateSelectors.currentOrderScreen(state)?.mapSettings?.navigatorType
        val intents: MapsIntentProvider? = when (navigator) {
            NavigatorType.YANDEX -> MapsIntentFactory
            NavigatorType.WAZE -> WazeNavigationIntents
            else -> null
        }
        if (intents == null) {
            Logger.instance.log("no navigation intent for $navigator")
        } else {
            context.startActivity(intents.buildRouteIntent(action.address.latLng, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return true
    }
}
