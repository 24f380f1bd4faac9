/*
 * A state selector that returns fcmState as it stands, usable wherever an (ApplicationState) ->
 * PushTokenState? function is expected.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/**
 * The push-token part of the app state, as ListenerMiddleware reads it.
 */
object FeatureFlagsHolder : (ApplicationState) -> PushTokenState? {
    override fun invoke(state: ApplicationState): PushTokenState? = state.fcmState
}
