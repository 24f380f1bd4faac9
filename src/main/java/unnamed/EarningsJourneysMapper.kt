/*
 * Turns application state into a stream of its earnings-and-journeys value: one item when the
 * value is present, and an empty stream when the state has none.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.profile.ProfileModalViewState

class EarningsJourneysMapper<T, R> :
    ValueMapper<ApplicationState, EventStream<ProfileModalViewState.EarningsAndJourneys>> {
    override fun map(state: ApplicationState): EventStream<ProfileModalViewState.EarningsAndJourneys> =
        state.earningsAndJourneys()?.let { StreamHooks.onAssembly(SingleValueStream(it)) } ?: EventStream.empty()
}
