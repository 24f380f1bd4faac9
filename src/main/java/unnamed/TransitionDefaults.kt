package unnamed

/**
 * Transitions a view stack plays when going back.
 */
object TransitionDefaults {
    /** The crossfade runs the same both ways, so going back plays it too. */
    val popTransition: Transition = Transition(::CrossfadeTransition)
}
