/*
 * Makes the same handler call as InitCompletedRunnable; only the case it stands for differs.
 */
package unnamed

/** Tells the handler that the chat SDK was already set up with this app id. */
class InitSucceededRunnable(private val handler: dv1) : Runnable {
    override fun run() {
        handler.F()
    }
}
