/*
 * Maps a time value to a float, optionally taking a Compose Density for the conversion.
 */
package unnamed

import androidx.compose.ui.unit.Density

interface TimeFloatMapper {

    fun apply(time: Long, density: Density? = null): Float
}
