/*
 * Uses the first selector's driver state, else the fallback's. A null at any step gives an
 * optional equal to RxOptional.EMPTY, because equality is by value.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import io.reactivex.rxjava3.functions.Function

/**
 * The signed-in driver's id, from the home or the order screen; empty while none is loaded.
 */
object SessionSelector : Function<ApplicationState, RxOptional<String>> {
    override fun apply(state: ApplicationState): RxOptional<String> =
        RxOptional((StateSelectors.driverState(state) ?: StateSelectors.driverStateFallback(state))?.driver?.id)
}
