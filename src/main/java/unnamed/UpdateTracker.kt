package unnamed

import android.content.Context

/**
 * Tracks each action of the family it is subscribed for as a Snowplow event: kind 1 for the update
 * screen's actions, 0 for the update checks. Actions pass on untouched.
 */
class UpdateTracker(val context: Context, val kind: Int) : Middleware2<Action, State> {

    override fun handle(action: Action, state: State): Boolean {
        val event = if (kind == 1) "Update - Action" else "Update - Check"
        Analytics.track(event, mapOf("action" to action.toString()), setOf(AnalyticsSource.SNOWPLOW))
        return false
    }

    override fun toString() = "UpdateTracker"
}
