/*
 * Marked internal, so the alias is visible only inside this module.
 */
package unnamed

internal typealias ListenerMiddleware<S> = ActionListenerMiddleware<S>
