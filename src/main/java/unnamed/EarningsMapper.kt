/*
 * Maps state to a one-item stream of driver earnings, or to an empty stream when the earnings
 * state or its earnings are null.
 */
package unnamed

import com.ixratia.groundio.architecture.ApplicationState

class EarningsMapper<T, R> : ValueMapper<ApplicationState, EventStream<DriverEarnings>> {
    override fun map(state: ApplicationState): EventStream<DriverEarnings> =
        StateSelectors.driverEarningsState(state)?.earnings?.let { StreamHooks.onAssembly(SingleValueStream(it)) }
            ?: EventStream.empty()
}
