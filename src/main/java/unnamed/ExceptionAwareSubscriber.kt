package unnamed

/**
 * Passes a cancellation cause on to [delegate] and reports it to the context when nothing handled it.
 */
open class ExceptionAwareSubscriber<E>(
    context: CoroutineContext,
    channelConfig: ChannelConfig<E>,
) : DelegatingChannel<E>(context, channelConfig, true, true),
    Subscriber<E> {

    override val isClosed: Boolean
        get() = super.isClosed

    /**
     * Any event cancels the delegate without a cause.
     */
    override fun onEvent(event: Unit) {
        delegate.cancel()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // Reports the cause only if the delegate did not take it and no one handled it.
        if (!delegate.cancel(cause) && !handled) {
            context.handleCoroutineException(cause)
        }
    }
}
