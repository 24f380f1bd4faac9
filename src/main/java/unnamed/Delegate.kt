package unnamed

/**
 * The delegate a [ListenerWrapper] adapts to a [ServiceApi.Listener].
 */
interface Delegate
