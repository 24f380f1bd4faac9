package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Corner size of zero dp.
 */
val ZeroCornerSize: CornerSize = object : CornerSize {
    // The size is zero whatever the shape size or density.
    override fun toPx(shapeSize: Size, density: Density) = 0f
    override fun toString(): String {
        return "ZeroCornerSize"
    }
}

/**
 * Percent corner size to be used by your corner shapes.
 */
fun percentCornerSize(percent: Int): CornerSize =
    CornerSize(percent)

/**
 * Absolute corner size in [Dp] to be used by your corner shapes.
 */
fun absoluteCornerSize(size: Dp): CornerSize = CornerSize(size)
