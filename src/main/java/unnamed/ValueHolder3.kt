/*
 * A ValueSource that also exposes its current value as a read-only property.
 */
package unnamed

interface ValueHolder3<T> : ValueSource<T> {
    val value: T
}
