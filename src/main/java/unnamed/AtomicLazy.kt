/*
 * Lazily computes a value once and publishes it with a compare-and-set on the volatile field b,
 * which the companion's field updater targets by name. Concurrent first callers may each run the
 * initializer, but only the first stored result is kept and returned to all of them.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {

    @Volatile
    @JvmField
    var initializer: (() -> T)? = initializer

    @Volatile
    @JvmField
    var b: Any? = UninitializedValue

    override fun isInitialized(): Boolean = b !== UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val current = b
            if (current !== UninitializedValue) {
                return current as T
            }

            val initializerValue = initializer
            if (initializerValue != null) {
                val newValue = initializerValue()
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, newValue)) {
                    initializer = null
                    return newValue
                }
            }
            // This is reached when another thread won the compare-and-set or had already cleared
            // the initializer, so b already holds that thread's value.
            return b as T
        }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }

    companion object {
        @JvmField
        val VALUE_UPDATER: AtomicReferenceFieldUpdater<AtomicLazy<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                AtomicLazy::class.java,
                Any::class.java,
                "b")
    }
}
