/*
 * Joins a coroutine's lifetime to a channel it wraps. Sends, receives, iteration and closing are
 * passed straight to the delegate. Cancellation reaches both sides, so cancelling this job also
 * cancels the channel. The file-level suppression lets the class use internal coroutine members
 * such as cancelInternal and cancelCoroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.JobCancellationException

/**
 * A coroutine that is also a channel; all channel operations are forwarded to [delegate].
 */
public open class DelegatingChannel<E>(
    parentContext: CoroutineContext,
    val delegate: ChannelConfig<E>,
    initParentJob: Boolean,
    active: Boolean
) : CoroutineBase<Unit>(parentContext, initParentJob, active), ChannelConfig<E> {

    override val isEmpty: Boolean get() = delegate.isEmpty

    override val onReceiveCatching: SelectClause1<ChannelResult<E>> get() = delegate.onReceiveCatching

    final override fun cancel(cause: CancellationException?) {
        // Repeated cancel calls return here, so the channel and the coroutine are cancelled only
        // once.
        if (isCancelled) return
        // With no cause, a default JobCancellationException that names this job is built.
        cancelInternal(cause ?: JobCancellationException(message = cancellationMessage(), cause = null, job = this))
    }

    override fun cancelInternal(cause: Throwable) {
        // The channel and the coroutine get one shared CancellationException, and the channel is
        // cancelled first.
        val exception = cause.toCancellationException()
        delegate.cancel(exception)
        cancelCoroutine(exception)
    }

    /**
     * Closing affects only the channel, and the coroutine's job is left running.
     */
    override fun close(cause: Throwable?): Boolean = delegate.close(cause)

    override suspend fun send(element: E) = delegate.send(element)

    override fun trySend(element: E): ChannelResult<Unit> = delegate.trySend(element)

    override suspend fun receive(): E = delegate.receive()

    override suspend fun receiveCatching(): ChannelResult<E> = delegate.receiveCatching()

    override fun tryReceive(): ChannelResult<E> = delegate.tryReceive()

    override fun iterator() = delegate.iterator()
}
