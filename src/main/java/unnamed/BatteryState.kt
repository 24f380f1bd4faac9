/*
 * Reads the battery level fraction and plug state from a BATTERY_CHANGED intent, returning null
 * when a needed extra is missing.
 */
package unnamed

import android.content.Intent
import android.content.IntentFilter
import unnamed.BatteryStatus.PlugState

class BatteryState {
    companion object {
        val EMPTY: BatteryState? = null
        val batteryFilter = IntentFilter("android.intent.action.BATTERY_CHANGED")
    }

    class BatteryIntentReader(val battery: Intent) {
        val levelFraction: Float?
            get() {
                val level = battery.getIntExtra("level", -1)
                val scale = battery.getIntExtra("scale", -1)
                // Example: level 45 with scale 100 gives 0.45; a missing extra or a zero scale
                // yields null instead of dividing by zero.
                return if (level != -1 && scale != -1 && scale != 0) {
                    level.toFloat() / scale
                } else null
            }

        val plugState: PlugState?
            get() {
                val extra = battery.getIntExtra("plugged", -1)
                // Any nonzero plugged value counts as PLUGGED, whatever the power source.
                return when {
                    extra == -1 -> null
                    extra != 0 -> PlugState.PLUGGED
                    else -> PlugState.UNPLUGGED
                }
            }
    }
}
