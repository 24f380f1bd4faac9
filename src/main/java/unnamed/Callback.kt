package unnamed

/**
 * A callback for values of type [T] that a [ScopedListener] holds.
 */
interface Callback<T>
