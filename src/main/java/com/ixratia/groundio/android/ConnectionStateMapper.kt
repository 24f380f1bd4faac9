/*
 * Maps each application state to a stream of its connection state, or to an empty stream when
 * there is none.
 */
package com.ixratia.groundio.android

import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.event.ConnectionState
import unnamed.EventStream
import unnamed.SingleValueStream
import unnamed.StateSelectors
import unnamed.StreamHooks
import unnamed.ValueMapper

class ConnectionStateMapper : ValueMapper<ApplicationState, EventStream<ConnectionState>> {

    override fun apply(value: ApplicationState): EventStream<ConnectionState> {
        // with(StateSelectors) brings both selectors into scope; fallbackConnectionState is used
        // only when connectionState returns null, and if both return null the result is
        // EventStream.empty().
        return with (StateSelectors) {
            (value as ApplicationState).let { applicationState ->
                connectionState(applicationState)?: fallbackConnectionState(applicationState)
            }?.let { connectionState -> StreamHooks.onAssembly(SingleValueStream(connectionState)) } ?: EventStream.empty()
        }
    }
}
