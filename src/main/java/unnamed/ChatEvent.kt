package unnamed

/**
 * Marker for the actions the order chat reducer takes.
 */
interface ChatEvent : ScreenAction
