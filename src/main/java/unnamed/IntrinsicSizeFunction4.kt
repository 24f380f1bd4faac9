/*
 * Extension lambda returning the measurable's minimum intrinsic width for the given height.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable as IntrinsicSizeSource

internal val intrinsicSizeMeasure: IntrinsicSizeSource.(Int) -> Int = { size -> minIntrinsicWidth(size) }
