package unnamed

/**
 * Marker type grouping screen actions under BaseScreenAction.
 */
sealed interface ScreenAction : BaseScreenAction
