/*
 * Starts the bar's drawable animation; the drawable must be Animatable, or the cast throws.
 */
package unnamed

import android.graphics.drawable.Animatable
import com.ixratia.uilib.components.WheelyProgressBar

class ProgressBarStartLegacyAction(val instance: WheelyProgressBar) : () -> Unit {
    override fun invoke() {
        (instance.drawable as Animatable).start()
    }
}
