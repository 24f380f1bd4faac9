/*
 * Picks the incentive from the incentive details state, or null when that state is absent.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

object FeedbackStateSelector : Function1<ApplicationState, Incentive?> {

    override operator fun invoke(state: ApplicationState) = state.incentiveDetailsState?.incentive
}
