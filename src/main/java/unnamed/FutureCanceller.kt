/*
 * When invoked, cancels the wrapped future, interrupting it if running.
 */
package unnamed

import java.util.concurrent.Future

class FutureCanceller(private val future: Future<*>) : Function0<Unit> {
    override fun invoke() {
        future.cancel(true)
    }
}
