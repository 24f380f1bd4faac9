package unnamed

/**
 * Whether the app's activity is in the foreground.
 */
data class ActivityLifecycleState(val isResumed: Boolean = false)
