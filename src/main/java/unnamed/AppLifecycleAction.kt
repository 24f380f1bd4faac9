package unnamed

/**
 * Marker for the actions of one family; handlers and reducers select them by this type.
 */
interface AppLifecycleAction : Action {
    /** The app's activity came to the foreground. */
    object Foreground : AppLifecycleAction

    /** The app's activity left the foreground. */
    object Background : AppLifecycleAction
}
