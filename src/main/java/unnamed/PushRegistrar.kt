/*
 * Asks for a push token each time a screen state arrives.
 */
package unnamed

import com.ixratia.groundio.architecture.CurrentScreenState
import io.reactivex.rxjava3.functions.Consumer

/**
 * Asks for a push token once a signed-in driver's screen shows; ListenerMiddleware requests one
 * only while none is held.
 */
object PushRegistrar : Consumer<CurrentScreenState> {
    override fun accept(screen: CurrentScreenState) {
        // The screen's value is ignored, so every call dispatches the same request.
        ActionDispatcher.dispatch(PushTokenRequest)
    }
}
