package unnamed

import com.ixratia.groundio.architecture.CurrentScreenState
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes the screens of a signed-in driver: home and an order.
 */
object NavigateEventFilter : Predicate<CurrentScreenState> {
    override fun test(screen: CurrentScreenState): Boolean =
        screen is CurrentScreenState.Home || screen is CurrentScreenState.CurrentOrder
}
