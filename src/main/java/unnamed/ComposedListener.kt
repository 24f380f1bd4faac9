/*
 * Combines BaseListener, ExtendedListener and ChatEvent into one interface to implement.
 */
package unnamed

interface ComposedListener : BaseListener, ExtendedListener, ChatEvent
