/*
 * One-method interface that supplies a value of type T when asked.
 */
package unnamed

/**
 * Supplies a value on demand.
 */
interface ValueProvider<T> {
    fun get(): T
}
