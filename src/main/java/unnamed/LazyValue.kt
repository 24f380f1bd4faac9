/*
 * Runs the initializer on the first read of value and keeps the result. A sentinel, not null,
 * marks the unset state, so a null result still counts as initialized.
 */
package unnamed

import java.io.Serializable

internal class LazyValue<out T : Any?>(private var initializer: (() -> T)?) : Lazy<T>, Serializable {
    private var _value: Any? = UNINITIALIZED_VALUE

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override val value: T
        get() {
            if (_value === UNINITIALIZED_VALUE) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST") return _value as T
        }

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
