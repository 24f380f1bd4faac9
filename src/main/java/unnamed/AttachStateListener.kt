/*
 * Runs the host's attached callback whenever invoked, ignoring its argument.
 */
package unnamed

class AttachStateListener(private val host: AttachStateHost) : Function1<EmptyAttachListener, Unit> {
    override fun invoke(it: EmptyAttachListener) {
        host.callbacks.onAttached.invoke()
    }
}
