/*
 * Wraps a HeatmapState in a single screen action that delivers state updates.
 */
package com.ixratia.groundio.architecture.heatmap

import androidx.annotation.Keep
import unnamed.ScreenAction

@Keep
sealed class HeatmapAction : ScreenAction {
    @Keep data class UpdateHeatmapState(val heatmapState: HeatmapState) : HeatmapAction()
}
