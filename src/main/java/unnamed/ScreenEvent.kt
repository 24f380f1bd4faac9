/*
 * Two singleton actions, matched with is or by identity.
 */
package unnamed

/**
 * A screen's data asked for again ([Loading]) or no longer needed ([Done]).
 */
sealed class ScreenEvent : Action {
    object Loading : ScreenEvent()

    object Done : ScreenEvent()
}
