package unnamed

/**
 * Asks for a push token; ListenerMiddleware requests one only while none is held.
 */
object PushTokenRequest : PushAction
