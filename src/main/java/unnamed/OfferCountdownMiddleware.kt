package unnamed

import android.os.Handler
import android.os.Looper
import com.ixratia.groundio.architecture.screens.home.rideoffer.ExpiredOfferCountdownAction
import com.ixratia.groundio.architecture.screens.home.rideoffer.RideOfferAction

/**
 * The offer's expiry countdown while the offer view is started: from StartCountDown it sends the
 * time left each second as CountdownTick, and once none is left the offer expires; StopCountdown
 * and stop end it.
 */
class OfferCountdownMiddleware : Middleware<ExpiredOfferCountdownAction> {

    private val main = Handler(Looper.getMainLooper())
    private var ride: Ride? = null

    private val tick = object : Runnable {
        override fun run() {
            val ride = ride ?: return
            val left = ride.timeLeft()?.toMillis() ?: return
            ActionDispatcher.dispatch(ExpiredOfferCountdownAction.CountdownTick(maxOf(left, 0)))
            if (left > 0) {
                main.postDelayed(this, minOf(left, 1000L))
            } else {
                this@OfferCountdownMiddleware.ride = null
                ActionDispatcher.dispatch(RideOfferAction.RideOfferExpired(ride))
            }
        }
    }

    override fun handle(action: ExpiredOfferCountdownAction, state: com.ixratia.groundio.architecture.ApplicationState): Boolean {
        when (action) {
            is ExpiredOfferCountdownAction.StartCountDown -> if (ride?.rideId != action.ride.rideId) {
                stop()
                ride = action.ride
                tick.run()
            }
            ExpiredOfferCountdownAction.StopCountdown -> stop()
            is ExpiredOfferCountdownAction.CountdownTick -> Unit
        }
        return false
    }

    override fun stop() {
        ride = null
        main.removeCallbacks(tick)
    }
}
