/*
 * canHandle accepts every message. The warning logs only the message's data keys, never their
 * values.
 */
package unnamed

/**
 * The last of the push handlers: takes any message no other handler claimed and logs its keys.
 */
class ExtraHandler : RemoteMessageHandler {
    override fun canHandle(message: PushMessage): Boolean = true

    override fun handle(message: PushMessage) {
        ErrorReporter.warn("unhandled push message, keys=%s", message.data.keys)
    }
}
