package unnamed

/**
 * A target that a [ListenerHolder] listener draws on.
 */
interface DrawTarget
