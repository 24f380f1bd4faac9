/*
 * Selects the week index from state, or null when no earnings-and-journeys data exists.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

object WeekIndexSelector : (ApplicationState) -> Int? {
    override fun invoke(state: ApplicationState): Int? {
        return state.earningsAndJourneys()?.weekIndex
    }
}
