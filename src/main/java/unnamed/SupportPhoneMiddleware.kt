/*
 * Turns an OpenSupport action into an OpenRideSupport action carrying the driver's support phone,
 * which is null when driverState or driver is missing.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.currentorder.CurrentOrderAction

class SupportPhoneMiddleware : Middleware2<Action, State> {
    override fun handle(rawAction: Action, rawState: State): Boolean {
        // Any other action throws ClassCastException here.
        val action = rawAction as CurrentOrderAction.OpenSupport
        val state = rawState as ApplicationState
        val tel = state.driverState?.driver?.support_phone
        ActionDispatcher.dispatch(CurrentOrderAction.OpenRideSupport(tel))
        // Returns true whenever the OpenRideSupport dispatch completes.
        return true
    }

    override fun start() {}

    override fun stop() {}

    override fun toString(): String {
        return "SupportPhoneMiddleware"
    }
}
