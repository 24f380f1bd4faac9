/*
 * Declares a single no-argument callback, invalidate(), for implementers to define.
 */
package unnamed

interface Invalidatable {
    fun invalidate()
}
