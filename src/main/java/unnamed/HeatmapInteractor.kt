/*
 * Reports the heatmap's state to the listener as it is switched on and off. Enabling sets NotReady
 * and starts one demand-heatmap request on the io scheduler. The result is delivered on
 * resultScheduler as Ready, or as NotReady on error. Disabling disposes any request in flight and
 * reports NotAvailable.
 */
package unnamed

import com.ixratia.groundio.architecture.heatmap.HeatmapState
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Loads the demand heatmap while enabled (the API client is asked for only then) and reports each
 * state to its listener: not available while disabled, not ready while loading, ready with the
 * segments once loaded.
 */
class HeatmapInteractor(
    private val listener: HeatmapListener,
    private val api: () -> DriverApi,
    private val resultScheduler: Scheduler = AppSchedulers.main(),
) {
    interface HeatmapListener {
        fun onStateChanged(state: HeatmapState)
    }

    private var enabled = false
    private var request: Disposable? = null

    /**
     * Does nothing; loading starts only through setEnabled.
     */
    fun start() = Unit

    fun setEnabled(enabled: Boolean) {
        // Repeating the current value is ignored, so calling setEnabled(true) twice starts only
        // one request.
        if (enabled == this.enabled) return
        this.enabled = enabled
        // Disposing here means a request started before a toggle never reports into the newer
        // state.
        request?.dispose()
        if (!enabled) {
            listener.onStateChanged(HeatmapState.NotAvailable)
            return
        }
        listener.onStateChanged(HeatmapState.NotReady)
        // The API client is created through the function only at this point, once per enabling.
        request = api().getDemandHeatmap()
            .subscribeOn(AppSchedulers.io())
            .observeOn(resultScheduler)
            .subscribe({ listener.onStateChanged(HeatmapState.Ready(it)) }, { listener.onStateChanged(HeatmapState.NotReady) })
    }
}
