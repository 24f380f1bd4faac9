/*
 * Each iteration calls block again, so two passes may see different values.
 */
package unnamed

/**
 * A sequence of the one value the block gives, taken when the sequence is iterated.
 */
class LambdaSequence<T>(private val block: () -> T) : Sequence<T> {
    override fun iterator(): Iterator<T> = listOf(block()).iterator()
}
