package unnamed

import com.ixratia.groundio.architecture.heatmap.HeatmapState

/**
 * What the home map's heatmap overlay shows: whether the driver has the heatmap, whether the
 * settings turn it on, and the heatmap loaded.
 */
data class HeatmapOverlayState(
    val available: Boolean,
    val visible: Boolean,
    val heatmapState: HeatmapState
)
