/*
 * Function object returning a measurable's maximum intrinsic width at the given height.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable

internal object IntrinsicSizeCalculator :
    Function2<IntrinsicMeasurable, Int, Int>
{
    override fun invoke(measurable: IntrinsicMeasurable, height: Int): Int =
        measurable.maxIntrinsicWidth(height)
}
