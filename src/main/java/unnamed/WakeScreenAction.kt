package unnamed

/**
 * Asks the activity to turn the screen on over the lock screen.
 */
object WakeScreenAction : Action
