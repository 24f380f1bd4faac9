/*
 * Builds the kick-out action used when a needed permission is withdrawn.
 */
package unnamed

import com.ixratia.groundio.architecture.CurrentScreenAction

/** A permission taken away while the driver is online: the driver is kicked out with the message and the reason. */
object PermissionAlert {
    /**
     * Title and message default to null; only the reason must be given.
     */
    fun open(title: String? = null, message: String? = null, reason: String?): CurrentScreenAction.KickOut =
        CurrentScreenAction.KickOut(SupportMessage(title, message), reason)
}
