/*
 * Lets the handler's call be posted or run later as a Runnable.
 */
package unnamed

/** Tells the handler that the chat SDK's setup has finished. */
class InitCompletedRunnable(private val handler: dv1) : Runnable {
    override fun run() {
        handler.F()
    }
}
