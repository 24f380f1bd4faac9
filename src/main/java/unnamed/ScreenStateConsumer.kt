/*
 * Compares the class of the current screen with the class of the new state. Only a change of class
 * reaches the screen stack, which applies it with the default transition.
 */
package unnamed

import com.ixratia.groundio.android.SingleScreenActivity
import com.ixratia.groundio.architecture.CurrentScreenState
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows the screen for each top-level screen state (CallbackAdapter2's kind 7). The screen is
 * built again only when the state turns into another kind; the screen itself follows the
 * changes within its kind.
 */
class ScreenStateConsumer(private val activity: SingleScreenActivity) : Consumer<CurrentScreenState> {

    override fun accept(state: CurrentScreenState) {
        val screens = activity.screenStack
        val current = screens.current()
        // A null current screen never matches, so the first state always applies. Home followed by
        // Home returns here; Home followed by CurrentOrder applies.
        if (current?.javaClass == state.javaClass) return
        screens.apply(state, DialogManager.defaultTransition)
    }
}
