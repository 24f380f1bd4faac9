package unnamed

/**
 * Marker type grouping profile actions under BaseProfileAction.
 */
sealed interface ProfileAction : BaseProfileAction
