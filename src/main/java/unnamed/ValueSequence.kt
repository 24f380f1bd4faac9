/*
 * Plain alias of Kotlin's Sequence, not a new type, so any Sequence fits.
 */
package unnamed

typealias ValueSequence<T> = kotlin.sequences.Sequence<T>
