package unnamed

import com.ixratia.groundio.architecture.ApplicationState

/**
 * Emits earnings once when present; missing driver earnings give an empty stream.
 */
class EarningsMapper<T, R> : ValueMapper<ApplicationState, EventStream<EarningsSummary>> {
    override fun map(state: ApplicationState): EventStream<EarningsSummary> =
        state.driverEarningsState()?.earnings?.let { StreamHooks.onAssembly(SingleValueStream(it)) }
            ?: EventStream.empty()
}
