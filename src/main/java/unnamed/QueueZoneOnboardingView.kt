/*
 * Shows the queue-zone onboarding and leaves it when its OK button is tapped.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.GoBackAction

/**
 * Explains queue zones the first time the driver is queued; closing it goes back to the map.
 */
class QueueZoneOnboardingView(activity: Activity, container: ViewGroup) :
    LayoutHolder(container, R.layout.view_queue_zone_onboarding), StoreBindingHost {

    init {
        // GoBackAction is all the button sends; the onboarding's closing is left to whatever
        // handles going back.
        findViewById<android.view.View>(R.id.queue_zone_onboarding_ok).setOnClickListener { dispatch(GoBackAction) }
    }
}
