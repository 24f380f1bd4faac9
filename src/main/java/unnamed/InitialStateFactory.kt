/*
 * Builds the middleware's starting state, reading feature access from Preferences on each call.
 */
package unnamed

object InitialStateFactory : Function0<IncentiveMiddlewareState> {

    override operator fun invoke(): IncentiveMiddlewareState {
        val initialState = IncentiveMiddlewareState(featureAccess = Preferences.instance.get())
        return initialState
    }
}
