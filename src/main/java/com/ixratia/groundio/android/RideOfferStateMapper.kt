package com.ixratia.groundio.android

import com.ixratia.groundio.architecture.ApplicationState
import unnamed.EventStream
import unnamed.SingleValueStream
import unnamed.StateSelectors
import unnamed.StreamHooks
import unnamed.ValueMapper

class RideOfferStateMapper : ValueMapper {

    /**
     * Turns each application state into a one-value stream of its ride offer state, or an empty
     * stream when it is null, so flatMap emits nothing for it.
     */
    override fun apply(value: Any?): Any? {
        return with (StateSelectors) {
            (value as ApplicationState).let { applicationState ->
                applicationState.rideOfferState()
            }?.let { rideOfferState -> StreamHooks.onAssembly(SingleValueStream(rideOfferState)) } ?: EventStream.empty()
        }
    }
}
