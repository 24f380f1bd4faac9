/*
 * Forwards each heatmap state change to the dispatcher as an UpdateHeatmapState action.
 */
package unnamed

import com.ixratia.groundio.architecture.heatmap.HeatmapAction
import com.ixratia.groundio.architecture.heatmap.HeatmapState

class HeatmapStateListener : HeatmapInteractor.HeatmapListener {
    override fun onStateChanged(state: HeatmapState) {
        ActionDispatcher.dispatch(HeatmapAction.UpdateHeatmapState(state))
    }
}
