/*
 * Adds to BaseJob a getter for a CancellationException that may be null.
 */
package unnamed

import java.util.concurrent.CancellationException

interface CancellableScope : BaseJob {

    fun getCancellationException(): CancellationException?
}
