/*
 * Contract for a refreshable source of width, height and per-IntCombiner sizes.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine as IntCombiner

interface LayoutMetrics {
    fun refresh()
    fun getWidth(): Int
    fun getHeight(): Int
    fun getCombinerSizes(): Map<IntCombiner, Int?>
}
