/*
 * Extends Compose's MeasureScope with subcompose, which takes a slot key and a Composer-and-Int
 * content function and returns measurables.
 */
package unnamed

import androidx.compose.runtime.Composer as ComposerScope
import androidx.compose.ui.layout.Measurable as MeasurableChild
import androidx.compose.ui.layout.MeasureScope as LayoutBuilder

interface SubcomposingMeasureScope : LayoutBuilder {
    fun subcompose(slotId: Any?, content: (ComposerScope, Int) -> Unit): List<MeasurableChild>
}
