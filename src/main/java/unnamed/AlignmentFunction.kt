/*
 * Adapts a horizontal Compose alignment into a function giving a zero-width item's offset within a
 * given space.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

class AlignmentFunction(val alignment: Alignment.Horizontal) : (Int, LayoutDirection) -> Int {

    override fun invoke(space: Int, layoutDirection: LayoutDirection): Int {
        return alignment.align(0, space, layoutDirection)
    }
}
