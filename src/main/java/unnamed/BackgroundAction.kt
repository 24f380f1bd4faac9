package unnamed

/**
 * Work to run off the main thread while the activity lives; the result runs on the main thread.
 */
class BackgroundAction<T : Any>(val task: () -> T, val onResult: (T) -> Unit) : Action
