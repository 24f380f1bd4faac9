/*
 * Stateless click listener dispatching a log upload; INSTANCE is the shared copy Java code reads.
 */
package unnamed

import android.view.View
import com.ixratia.groundio.architecture.logs.LogAction

/**
 * Uploads the logs, showing the progress and the result.
 */
class UploadLogsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ActionDispatcher.dispatch(LogAction.Upload(false))
    }

    companion object {
        @JvmField
        val INSTANCE = UploadLogsClickListener()
    }
}
