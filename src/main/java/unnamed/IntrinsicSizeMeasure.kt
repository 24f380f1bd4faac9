/*
 * Returns a child's maximum intrinsic height for a given width, packaged as a two-argument
 * function.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable as IntrinsicChild

object IntrinsicSizeMeasure : Function2<IntrinsicChild, Int, Int> {
    override fun invoke(measurable: IntrinsicChild, constraint: Int) =
        measurable.maxIntrinsicHeight(constraint)
}
