/*
 * Disposes the wrapped handle when notified of cancellation, whether through onCancellation or
 * when invoked as a function.
 */
package unnamed

class DisposeOnCancel(val handle: Cancellable2) : BaseListItem(), Function1<Throwable?, Unit> {

    override fun onCancellation(cause: Throwable?) {
        handle.dispose()
    }

    override fun invoke(cause: Throwable?): Unit {
        handle.dispose()
        return Unit
    }

    override fun toString(): String {
        return "DisposeOnCancel[$handle]"
    }
}
