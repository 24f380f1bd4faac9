/*
 * Middleware that records each action as an analytics event and always returns false.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.architecture.GoBackAction

/**
 * Tracks each action of the family it is subscribed for as a Snowplow event with the installed
 * app version: kind 1 for the update screen's actions, 0 for the update checks. A back press,
 * which every family receives, is no update event. Actions pass on untouched.
 */
class UpdateTracker(val context: Context, val kind: Int) : Middleware2<Action, State> {

    /**
     * Looked up once, on the first tracked action; versionName may be null.
     */
    private val version: String? by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    override fun handle(action: Action, state: State): Boolean {
        if (action == GoBackAction) return false
        // Any kind other than 1 is tracked as a check.
        val event = if (kind == 1) "Update - Action" else "Update - Check"
        // The action is sent as its toString text.
        Analytics.track(event, mapOf("action" to action.toString(), "version" to version), setOf(AnalyticsSource.SNOWPLOW))
        return false
    }

    override fun toString() = "UpdateTracker"
}
