/*
 * Handles log upload requests and closes popups on back navigation. For LogAction.Upload it takes
 * the driver id from the main driver state or else the fallback. It reports success at once if
 * lastUploadTime is under a minute old; otherwise it starts an upload through the logger and shows
 * progress unless the request is silent. start resets the logger and stop closes it. handle
 * returns true only for Upload.
 */
package unnamed

import android.content.Context
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.GoBackAction
import com.ixratia.groundio.architecture.logs.ILogAction
import com.ixratia.groundio.architecture.logs.LogAction
import com.ixratia.groundio.architecture.popup.PopupAction
import com.ixratia.groundio.architecture.screens.home.HomeState
import java.time.Duration
import java.time.Instant

class UploadLogsMiddleware(
        val context: Context,
        val logger: LogRepository) : Middleware2<Action, State> {
    /**
     * Null until assigned; while null the one-minute shortcut never applies.
     */
    var lastUploadTime: Instant? = null

    /**
     * Silent requests get no success popup.
     */
    fun showSuccessPopup(silent: Boolean) {
        if (!silent) {
            ActionDispatcher2.dispatch(
                    PopupAction.ShowSuccess(
                            context.getString(R.string.popup_journals_success), true, null))
        }
    }

    override fun start() {
        logger.reset()
    }

    override fun handle(action: Action2, state: State): Boolean {
        // Every action reaching handle must be an ILogAction and the state an ApplicationState, or
        // these casts throw.
        val logAction = action as ILogAction
        val appState = state as ApplicationState
        when (logAction) {
            is LogAction.Upload -> {
                val driverId = StateSelectors.driverState(appState)?.driver?.id
                        ?: StateSelectors.driverStateFallback(appState)?.driver?.id
                if (driverId != null) {
                    val silent = logAction.silent
                    val lastTime = lastUploadTime
                    // An upload finished less than a minute ago counts as done.
                    if (lastTime != null && lastTime.isAfter(
                                    Instant.now().minus(Duration.ofMinutes(1)))) {
                        showSuccessPopup(silent)
                    } else if (logger.upload(driverId, UploadCallback(this, silent)) && !silent) {
                        ActionDispatcher2.dispatch(PopupAction.ShowProgress(true))
                    }
                } else {
                    // With no driver id in either state, nothing is uploaded and a generic error
                    // message is dispatched.
                    ActionDispatcher2.dispatch(LogAction.NoDriverOnUpload(
                            SupportMessage(messageId = R.string.label_error_generic)
                    ))
                }
                return true
            }
            is GoBackAction -> {
                // A popup is closed when one is active or when home is on the Support screen.
                if (StateSelectors.activePopup(appState) != null || StateSelectors.homeState(appState) is HomeState.Support) {
                    ActionDispatcher2.dispatch(PopupAction.ClosePopup(true))
                }
                // Returns false whether or not a popup was closed.
                return false
            }
            else -> {
                return false
            }
        }
    }

    override fun stop() {
        logger.close()
    }

    override fun toString(): String {
        return "UploadLogsMiddleware"
    }
}
