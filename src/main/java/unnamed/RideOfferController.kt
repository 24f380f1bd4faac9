/*
 * Holds the offer alert's audio player and vibrator, plus an optional Listener. dismiss only
 * forwards to listener.cancelOffer and does nothing when no listener is set.
 */
package unnamed

import android.content.Context
import android.os.Vibrator

/**
 * The offer alert: the looping sound and the vibration that run while a ride offer is open.
 * Dismissing it tells the listener (the ride offer middleware) to stop them.
 */
class RideOfferController(context: Context, val audioPlayer: AudioPlayer) {
    val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    var listener: Listener? = null

    fun dismiss() {
        listener?.cancelOffer()
    }

    interface Listener {
        fun cancelOffer()

        fun onReset()
    }

    companion object {
        /**
         * An Android vibration pattern: no delay, then 500 ms on and 500 ms off.
         */
        val VIBRATION_PATTERN = longArrayOf(0, 500, 500)
    }
}
