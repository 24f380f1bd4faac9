/*
 * Onboarding's CheckAutoTime is the only action it acts on. The check runs synchronously inside
 * handle, against the system settings read through LocationSpoofDetector.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.actionsheet.ActionSheetAction
import com.ixratia.groundio.architecture.screens.onboarding.OnboardingAutoTimeCheckAction

/**
 * Checks the automatic time settings when onboarding asks; with one of them off, the sheet that
 * names it is shown.
 */
class AutoTimeCheckMiddleware(private val context: Context) : Middleware<AutoTimeCheckActionType> {
    override fun handle(action: AutoTimeCheckActionType, state: ApplicationState): Boolean {
        if (action == OnboardingAutoTimeCheckAction.CheckAutoTime) {
            val status = LocationSpoofDetector.getAutoTimeState(context)
            // Only SettingsDisabled opens the sheet; Genuine, Remote, Emulator and Hooked pass
            // without any dispatch.
            if (status is AutoTimeStatus.SettingsDisabled) {
                ActionDispatcher.dispatch(ActionSheetAction.AutoTimeDisabledOnOnboarding(status))
            }
        }
        // Returns true for every action, whether it was acted on or not.
        return true
    }

    /**
     * No setup or teardown, since the middleware holds nothing between actions.
     */
    override fun start() {
    }

    override fun stop() {
    }
}
