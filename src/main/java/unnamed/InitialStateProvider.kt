/*
 * Builds the application's starting state from values saved in shared preferences. The ride
 * registry is stored as JSON and the push token as a string. The screen always starts at Splash,
 * and the update carries no effect.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import com.ixratia.groundio.architecture.ride.RideRegistryState

class InitialStateProvider(
    private val app: GroundApp,
) : () -> StateUpdate<ApplicationState, NoEffect> {
    override fun invoke(): StateUpdate<ApplicationState, NoEffect> {
        val rideRegistryJson = SharedPreferencesHolder.getPreferences().getString("ride_registry", null)
        // A missing ride_registry key falls back to an empty RideRegistryState below.
        val initialRideRegistryState = if (rideRegistryJson == null) {
            null
        } else {
            ErrorMapper2.gson.fromJson(rideRegistryJson, RideRegistryState::class.java)
        }
        // The token may be null and is passed to PushTokenState as it is.
        val fcmToken = SharedPreferencesHolder.getPreferences().getString("fcm_token", null)

        val state = ApplicationState(
            currentScreenState = CurrentScreenState.Splash,
            rideRegistryState = initialRideRegistryState ?: RideRegistryState(),
            fcmState = PushTokenState(fcmToken),
        )
        return StateUpdate(state, NoEffect)
    }
}
