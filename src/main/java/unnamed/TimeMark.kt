/*
 * ZERO is a compile-time constant, inlined where used.
 */
package unnamed

object TimeMark {
    /** The mark of no time passed. */
    const val ZERO: Long = 0L
}
