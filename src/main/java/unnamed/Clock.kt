/*
 * Holds START as a compile-time constant, inlined at each use.
 */
package unnamed

object Clock {
    /** The timestamp a holder starts from, before any state was seen. */
    const val START: Long = 0L
}
