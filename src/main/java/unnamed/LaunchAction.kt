package unnamed

import android.content.Intent

/**
 * Asks the activity to start another activity.
 */
data class LaunchAction(val intent: Intent) : Action
