/*
 * Declares a single reset operation for implementing types.
 */
package unnamed

interface Resettable {
    fun reset()
}
