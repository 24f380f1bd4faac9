/*
 * Read carries nothing, so it is one object; Unread is a data class, equal to another with the
 * same message.
 */
package unnamed

/** Whether the driver has read an incoming message; an unread one keeps the service's message to mark it read. */
sealed class IncomingStatus {
    object Read : IncomingStatus()

    data class Unread(val message: IChatInteractor.Message) : IncomingStatus()
}
