/*
 * Runs ride reminders for the MDT service. At most one geofence tracker is kept in tracker, set by
 * one of the two start methods, each replacing the last. When an Entering geofence event arrives
 * and a tracker is set, handle builds a remind action from the tracker's request, choosing done or
 * begin by the tracker's class, then dispatches the matching sheet. start subscribes to the
 * store's state through SharedLambda, and stop ends that subscription and clears tracker.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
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
        // Copied to a local so the null check and the DoneRemindTracker smart cast hold even if
        // the field changes meanwhile.
        val tracker = tracker
        // Any other action, or an Entering event with no tracker, does nothing here.
        if (action == GeofenceEvent.Entering && tracker != null) {
            dispatch(
                if (tracker is DoneRemindTracker) RemindAction.RemindDone(tracker.buildRequest())
                else RemindAction.RemindBegin(tracker.buildRequest())
            )
            // And its sheet: the done reminder finishes the ride this middleware follows.
            (if (tracker is DoneRemindTracker) ride?.let { ActionSheetAction.ShowDoneReminder(it) } else ActionSheetAction.ShowBeginJourneyReminder)?.let(::dispatch)
        }
        // Always false, whether or not anything was dispatched.
        return false
    }

    private var rides: Disposable? = null

    /** Follows the current ride while started, as the service starts it (SharedLambda's tracker kind). */
    override fun start() {
        // The store's state stream goes to a SharedLambda bound to this middleware with kind 6;
        // the subscription is kept so stop can end it.
        rides = GroundApp.instance.store.stateFlow.subscribe(SharedLambda(this, 6)::accept)
    }

    /**
     * Reads the GPS provider's cached fix; Android returns null when it has none.
     */
    @Suppress("MissingPermission")
    fun lastOkPosition(): Location? =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER)

    /**
     * Ends the state subscription first, then clears the tracker reference.
     */
    override fun stop() {
        rides?.dispose()
        stopTracker()
    }
}
