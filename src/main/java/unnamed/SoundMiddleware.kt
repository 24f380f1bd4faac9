/*
 * Returns false for every sound action, so none is consumed and each one reaches the rest of the
 * chain.
 */
package unnamed

/** The MDT service's handler of sound actions; it passes each one on. */
class SoundMiddleware : Middleware<SoundAction> {
    override fun handle(action: SoundAction, state: com.ixratia.groundio.architecture.ApplicationState): Boolean = false
}
