/*
 * Provides a value holder with a writable value and a custom equivalence check between two values.
 */
package unnamed

interface MutableValue<T> : ValueHolder3<T>, ValueProvider<T> {
    override var value: T
    fun areEquivalent(a: T, b: T): Boolean
}
