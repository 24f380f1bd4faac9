/*
 * Share callback that dispatches a share action for the given URI and type, passing null as the
 * middle argument.
 */
package unnamed

import android.net.Uri
import com.ixratia.groundio.architecture.externalactivity.ExternalActivityAction

object ShareActionHandler : Function2<Uri, String, Unit> {
    override fun invoke(uri: Uri, type: String) {
        ActionDispatcher.dispatch(
            ExternalActivityAction.Share(
                uri,
                null,
                type)
        )
    }
}
