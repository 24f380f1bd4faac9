/*
 * A lazy value computed at most once, using double-checked locking on the instance itself. A
 * volatile read serves each access after the first without a lock. On a miss it locks, checks
 * again and runs the initializer, then drops the initializer so anything it captured can be
 * collected.
 */
package unnamed

import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: (() -> T)?) : Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer
    /**
     * Holds the UNINITIALIZED marker until the first computation succeeds; being volatile, a value
     * stored under the lock is seen by the unlocked fast path in other threads.
     */
    @Volatile private var _value: Any? = UNINITIALIZED
    private val lock = this

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value stays UNINITIALIZED and initializer is
                    // kept, so the next access tries again; a null initializer throws here on
                    // first access.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String {
        // Checks isInitialized first, so printing never triggers the computation.
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }
}
