/*
 * Compose Saver that stores a Long only when it is inside range; restore returns it unchanged.
 */
package unnamed

import androidx.compose.runtime.saveable.Saver
import kotlin.ranges.LongRange as ValueRange

internal fun CurrencySaver(range: ValueRange): Saver<Long, Long> = Saver(
    save = { value -> if (value in range) value else null },
    restore = { it }
)
