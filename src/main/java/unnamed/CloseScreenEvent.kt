package unnamed

/**
 * Asks the screen that receives it to close.
 */
object CloseScreenEvent
