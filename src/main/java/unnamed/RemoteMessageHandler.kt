/*
 * A pair of checks: canHandle filters a PushMessage, and handle acts on it.
 */
package unnamed

/**
 * One handler of received push messages; ListenerMiddleware hands a message to the first
 * handler that can handle it.
 */
interface RemoteMessageHandler {
    fun canHandle(message: PushMessage): Boolean

    fun handle(message: PushMessage)
}
