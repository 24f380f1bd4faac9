/*
 * Declares three no-argument callbacks: start, finish and cancel.
 */
package unnamed

interface ActionCallbacks {
    fun start()

    fun finish()

    fun cancel()
}
