/*
 * Feeds one upload's outcome back into its UploadLogsMiddleware and the popup actions.
 */
package unnamed

import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.popup.PopupAction
import java.time.Instant

/**
 * The result of one log upload: success records the time and shows the success popup (unless
 * silent); failure shows the can't-upload message (unless silent).
 */
class UploadCallback(private val middleware: UploadLogsMiddleware, private val silent: Boolean) {

    fun onSuccess() {
        // The time is recorded before the popup, whether or not silent.
        middleware.lastUploadTime = Instant.now()
        middleware.showSuccessPopup(silent)
    }

    fun onFailure(e: Exception) {
        // Failures are always logged, even when silent.
        ErrorReporter.e(e, "logs upload")
        if (!silent) {
            // Reads the text through the middleware's context.
            val message = middleware.context.getString(R.string.support_cant_upload_logs)
            ActionDispatcher2.dispatch(PopupAction.ShowMessage(null, message, null, true))
        }
    }
}
