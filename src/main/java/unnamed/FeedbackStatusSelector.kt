/*
 * Picks the feedback send status from the incentive details state, null if absent.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

object FeedbackStatusSelector : Function1<ApplicationState, SendFeedbackStatus?> {

    override operator fun invoke(state: ApplicationState) = state.incentiveDetailsState?.feedback?.status
}
