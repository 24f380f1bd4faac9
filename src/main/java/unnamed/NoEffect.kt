package unnamed

/**
 * The effect of an update that has nothing more to run.
 */
object NoEffect
