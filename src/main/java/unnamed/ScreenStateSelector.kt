/*
 * Maps the whole app state to its current screen state, for use as an RxJava map function.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.CurrentScreenState
import io.reactivex.rxjava3.functions.Function

object ScreenStateSelector : Function<ApplicationState, CurrentScreenState> {
    override fun apply(state: ApplicationState): CurrentScreenState = state.currentScreenState
}
