package unnamed

import android.app.Activity

class LaunchActionHandler(private val activity: Activity) : (LaunchAction) -> Unit {
    override fun invoke(action: LaunchAction) {
        activity.startActivity(action.intent)
    }
}
