package unnamed

/**
 * A state with the effect to run after it is set.
 */
data class StateUpdate<S, E>(val state: S, val effect: E)
