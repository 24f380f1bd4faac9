/*
 * Maps each application state to a stream of its ride offer state, or to an empty stream when the
 * selector returns null.
 */
package com.ixratia.groundio.android

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.screens.home.HomeModalState
import unnamed.EventStream
import unnamed.SingleValueStream
import unnamed.StateSelectors
import unnamed.StreamHooks
import unnamed.ValueMapper

class RideOfferStateMapper : ValueMapper<ApplicationState, EventStream<HomeModalState.RideOfferState>> {

    override fun apply(value: ApplicationState): EventStream<HomeModalState.RideOfferState> {
        // A non-null offer is wrapped in a SingleValueStream passed through
        // StreamHooks.onAssembly, and the activity merges these streams with flatMap.
        return with (StateSelectors) {
            (value as ApplicationState).let { applicationState ->
                rideOfferState(applicationState)
            }?.let { rideOfferState -> StreamHooks.onAssembly(SingleValueStream(rideOfferState)) } ?: EventStream.empty()
        }
    }
}
