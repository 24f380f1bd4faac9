/*
 * An Rx consumer that lets the activity show over the lock screen for every ride it receives; the
 * ride itself is not read.
 */
package unnamed

import com.ixratia.groundio.android.SingleScreenActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * A ride offer turns the screen on and shows the app over the lock screen.
 */
class RideOfferConsumer(private val activity: SingleScreenActivity) : Consumer<Ride> {
    override fun accept(ride: Ride) {
        activity.enableShowOverLockScreen()
    }
}
