/*
 * Wraps a Kotlin lazy value, whose default synchronized mode runs the initializer once; the shared
 * holder's value wraps null.
 */
package unnamed

/**
 * A value made on first read and shared by every reader after.
 */
class SharedValues(initializer: () -> ValueWrapper) {
    val lazyValue: Lazy<ValueWrapper> = lazy(initializer)

    companion object {
        @JvmField
        val holder = SharedValues { ValueWrapper(null) }
    }
}
