package unnamed

/**
 * Sealed, so every implementation lives in this module.
 */
sealed interface NavigationMarker : Action2
