/*
 * Holds a fixed screen density and font scale as a Compose Density.
 */
package unnamed

import androidx.compose.ui.unit.Density

internal data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density
