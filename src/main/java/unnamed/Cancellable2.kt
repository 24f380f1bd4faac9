/*
 * Declares a single cancel operation for work that can be stopped.
 */
package unnamed

interface Cancellable {

    fun cancel()
}
