/*
 * Immutable box around one nullable value; unwrap returns the very value it was given, null
 * included.
 */
package unnamed

/**
 * Holds one value; unwrap() hands it back.
 */
class ValueWrapper(private val value: Any?) {
    fun unwrap(): Any? = value
}
