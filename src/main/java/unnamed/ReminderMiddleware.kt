package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.reminder.RemindAction
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The ride-status reminders of the MDT service: holds the geofence tracker for the current ride's
 * next step, and when the driver enters its circle dispatches the reminder for that step.
 */
class ReminderMiddleware(
    private val context: Context,
    storage: SharedPreferences
) : Middleware<ReminderAction> {
    @JvmField
    var tracker: GeofenceRegistrar? = null

    @JvmField
    var ride: Ride? = null

    fun startBeginJourneyTracker(location: Location) {
        tracker = BeginJourneyRemindTracker(context, location).also { it.startTracking() }
    }

    fun startDoneTracker(location: Location) {
        tracker = DoneRemindTracker(context, location).also { it.startTracking() }
    }

    fun stopTracker() {
        tracker = null
    }

    override fun handle(action: ReminderAction, state: ApplicationState): Boolean {
        val tracker = tracker
        if (action == GeofenceEvent.Entering && tracker != null) {
            dispatch(
                if (tracker is DoneRemindTracker) RemindAction.RemindDone(tracker.buildRequest())
                else RemindAction.RemindBegin(tracker.buildRequest())
            )
        }
        return false
    }

    private var rides: Disposable? = null

    /** Follows the current ride while started, as the service starts it. */
    override fun start() {
        rides = GroundApp.instance.store.stateFlow.subscribe { follow(StateSelectors.currentRide(it)) }
    }

    /**
     * With no ride nothing is watched; once arrived the place the driver stands is watched for
     * the journey's start, once serving the dropoff for its end (restarted when the dropoff moves).
     */
    private fun follow(ride: Ride?) {
        if (ride == null) return stopTracker()
        this.ride = ride
        val tracker = tracker
        when (ride.status) {
            RideStatus2.ARRIVED -> if (tracker !is BeginJourneyRemindTracker) {
                val here = lastOkPosition() ?: return ErrorReporter.d("Unable to start begin journey remind tracker because last ok position is null")
                stopTracker()
                startBeginJourneyTracker(here)
            }
            RideStatus2.SERVING -> {
                val dropoff = ride.dropoff?.let { Analytics.toLocation(it.latLng) }
                    ?: return ErrorReporter.d("Unable to start done remind tracker because dropOff is null (Usually means as directed)")
                if (tracker !is DoneRemindTracker || tracker.location.latitude != dropoff.latitude || tracker.location.longitude != dropoff.longitude) {
                    stopTracker()
                    startDoneTracker(dropoff)
                }
            }
            else -> Unit
        }
    }

    @Suppress("MissingPermission")
    private fun lastOkPosition(): Location? =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER)

    override fun stop() {
        rides?.dispose()
        stopTracker()
    }
}
